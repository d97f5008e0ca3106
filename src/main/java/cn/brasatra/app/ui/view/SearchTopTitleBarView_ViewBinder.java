/*
 * Connects ButterKnife to SearchTopTitleBarView: bind passes the finder, target and source to
 * createUnbinder, which returns a new SearchTopTitleBarViewBinder built from them as the Unbinder.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTopTitleBarView_ViewBinder implements ViewBinder<SearchTopTitleBarView> {
  @Override
  public Unbinder bind(Finder finder, SearchTopTitleBarView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SearchTopTitleBarView target, Object source) {
    return new SearchTopTitleBarViewBinder<>(target, finder, source);
  }
}
