/*
 * Binds RecommendListFragment2's views after the base refresh-fragment bindings: the constructor
 * looks up each required view by id and stores it in the fragment, and search bar clicks go
 * through a DebouncingOnClickListener to onClickedView. unbind releases the base bindings, nulls
 * those fields and detaches the click listener.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.widget.FondTagGuideWidget;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class RecommendListFragment2Unbinder<T extends RecommendListFragment2> extends BaseRefreshFragmentUnbinder<T> {
  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View clickView;

  public RecommendListFragment2Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = finder.findRequiredView(source, R.id.search_float_bar, "field 'searchFloatBar' and method 'onClickedView'");
    target.searchFloatBar = finder.castView(view, R.id.search_float_bar, "field 'searchFloatBar'", LinearLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
    target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.fondTagGuideWidget = finder.findRequiredViewAsType(source, R.id.widget_fond_tag_guide, "field 'fondTagGuideWidget'", FondTagGuideWidget.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields stay reachable whatever the base class
    // does with this.target.
    T target = this.target;

    super.unbind();
    target.searchFloatBar = null;
    target.pullToRefresh = null;
    target.appBarLayout = null;
    target.fondTagGuideWidget = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
