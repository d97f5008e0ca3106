/*
 * Extends the base refresh-fragment unbinder with one more binding, the search float bar. That bar
 * is cast to LinearLayout, and its debounced clicks are forwarded to the fragment's onClickedView.
 * unbind lets the base class release its bindings first, then clears the bar field and detaches
 * its listener.
 */
package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;

public class DiscoverFragmentUnbinder<T extends DiscoverFragment> extends BaseRefreshFragmentUnbinder<T> {
  private View boundSearchFloatBar;

  public DiscoverFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_float_bar, "field 'searchFloatBar' and method 'onClickedView'");
    target.searchFloatBar = finder.castView(view, R.id.search_float_bar, "field 'searchFloatBar'", LinearLayout.class);
    boundSearchFloatBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is captured before super.unbind() runs, so the field below can still be cleared even
    // if the base class drops its own reference.
    T target = this.target;

    super.unbind();
    target.searchFloatBar = null;

    // The saved view is used here because target.searchFloatBar has already been set to null.
    boundSearchFloatBar.setOnClickListener(null);
    boundSearchFloatBar = null;
  }
}
