/*
 * When constructed, attaches the holder's onClick to root_view through a debouncing listener and
 * keeps that view so the listener can be removed later. unbind detaches the listener and nulls the
 * references, and a second call throws IllegalStateException.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class MoreViewHolderUnbinder<T extends MoreViewHolder> implements Unbinder {
  protected T target;

  private View rootView;

  public MoreViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClick'");
    rootView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    rootView.setOnClickListener(null);
    rootView = null;

    target = null;
  }
}
