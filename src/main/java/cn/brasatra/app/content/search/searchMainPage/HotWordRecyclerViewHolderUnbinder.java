/*
 * Connects a HotWordRecyclerViewHolder to its row view. It finds text_tag, stores it in textView
 * and attaches a debounced click listener that calls onClickedView. unbind reverses both steps.
 * The source view is kept only so the listener can be detached, and unbind may run once.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class HotWordRecyclerViewHolderUnbinder<T extends HotWordRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View source;

  public HotWordRecyclerViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view causes an exception whose message names the field and method that need it.
    view = finder.findRequiredView(source, R.id.text_tag, "field 'textView' and method 'onClickedView'");
    target.textView = finder.castView(view, R.id.text_tag, "field 'textView'", TextView.class);
    this.source = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    source.setOnClickListener(null);
    source = null;

    this.target = null;
  }
}
