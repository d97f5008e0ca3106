/*
 * Entry point for binding RecommendListFragment: bind does all view lookups by building the
 * unbinder, which it returns for later release.
 */
package cn.brasatra.app.content.home.recommendlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendListFragment_ViewBinder implements ViewBinder<RecommendListFragment> {
  @Override
  public Unbinder bind(Finder finder, RecommendListFragment target, Object source) {
    return new RecommendListFragmentUnbinder<>(target, finder, source);
  }
}
