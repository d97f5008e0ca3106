/*
 * Butter Knife binding for FondTagRecyclerViewHolder: the text_tag view is looked up once and
 * serves as both the textView field and the click target. Clicks pass through a
 * DebouncingOnClickListener to onClickedView. unbind clears the field and the listener and nulls
 * the holder.
 */
package cn.brasatra.app.content.fondtag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class FondTagRecyclerViewHolderUnbinder<T extends FondTagRecyclerViewHolder> implements Unbinder {
  protected T holder;

  private View clickTarget;

  public FondTagRecyclerViewHolderUnbinder(final T holder, Finder finder, Object source) {
    this.holder = holder;

    View view = finder.findRequiredView(source, R.id.text_tag, "field 'textView' and method 'onClickedView'");
    holder.textView = finder.castView(view, R.id.text_tag, "field 'textView'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        holder.onClickedView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // The holder is nulled at the end of unbind, so a second call fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.textView = null;

    clickTarget.setOnClickListener(null);
    clickTarget = null;

    this.holder = null;
  }
}
