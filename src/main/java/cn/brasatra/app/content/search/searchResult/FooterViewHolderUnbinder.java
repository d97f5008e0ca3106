/*
 * Looks up the footer's more-link view on the holder and sends its clicks, through a debouncing
 * listener, to the holder's onClick. The view is kept in clickView so that unbind can remove the
 * listener and clear both references. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package cn.brasatra.app.content.search.searchResult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class FooterViewHolderUnbinder<T extends TagSearchResultAdapter.TagResultFooterRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickView;

  public FooterViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text_more, "field 'moreTextView' and method 'onClick'");
    target.moreTextView = finder.castView(view, R.id.text_more, "field 'moreTextView'", TextView.class);
    // Kept here because unbind nulls moreTextView on the holder but still needs the view to detach
    // its listener.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreTextView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
