/*
 * Adds the search bar click binding on top of the bindings done by BaseRefreshFragmentUnbinder,
 * routing debounced taps to TipFragment.onClickedView.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;

public class TipFragmentUnbinder<T extends TipFragment> extends BaseRefreshFragmentUnbinder<T> {
  private View searchBarView;

  public TipFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_float_bar, "method 'onClickedView'");
    // Kept so unbind can detach the listener.
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The base bindings are released first, then the search bar listener is removed.
    super.unbind();
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
