/*
 * Binds RecommendListFragment's views after the base refresh-fragment bindings. The constructor
 * finds the masking view, swipe-refresh layout, collapsing toolbar, search bar, banner,
 * pull-to-refresh list, app bar and guide widget by id and stores each in the fragment; search bar
 * clicks are debounced and sent to onClickedView. unbind lets the base release its bindings, then
 * nulls all eight fields and detaches the click listener.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.content.home.view.MyConvenientBanner;
import cn.brasatra.app.ui.widget.FondTagGuideWidget;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class RecommendListFragmentUnbinder<T extends RecommendListFragment> extends BaseRefreshFragmentUnbinder<T> {
  /**
   * Holds the search bar so unbind can clear the listener set on it.
   */
  private View clickView;

  public RecommendListFragmentUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // maskingLayout is stored as a plain View with no type cast, unlike the other fields.
    target.maskingLayout = finder.findRequiredView(source, R.id.view_masking, "field 'maskingLayout'");
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = finder.findRequiredView(source, R.id.search_float_bar, "field 'searchFloatBar' and method 'onClickedView'");
    target.searchFloatBar = finder.castView(view, R.id.search_float_bar, "field 'searchFloatBar'", LinearLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
    // The banner is cast to MyConvenientBanner, so a view of another type under this id fails the
    // binding.
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", MyConvenientBanner.class);
    target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.fondTagGuideWidget = finder.findRequiredViewAsType(source, R.id.widget_fond_tag_guide, "field 'fondTagGuideWidget'", FondTagGuideWidget.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the fragment's fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.maskingLayout = null;
    target.refreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.searchFloatBar = null;
    target.convenientBanner = null;
    target.pullToRefresh = null;
    target.appBarLayout = null;
    target.fondTagGuideWidget = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
