/*
 * Binds a footer row's single root view as a LinearLayout. Its debounced clicks are forwarded to
 * target.onClickedView with the clicked view. unbind nulls that field, removes the listener
 * through the saved reference and clears target. Any further unbind call then throws
 * IllegalStateException.
 */
package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TipGroupFooterViewHolderUnbinder<T extends DiscoverAdapter.TipGroupFooterViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept alongside target.rootView so the listener can still be removed after that field is
   * nulled.
   */
  private View boundRootView;

  public TipGroupFooterViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target becomes null after the first successful unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
