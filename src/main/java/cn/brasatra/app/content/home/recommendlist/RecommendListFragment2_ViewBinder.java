/*
 * Entry point for binding RecommendListFragment2: bind does all view lookups by building the
 * unbinder, which it returns for later release.
 */
package cn.brasatra.app.content.home.recommendlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendListFragment2_ViewBinder implements ViewBinder<RecommendListFragment2> {
  @Override
  public Unbinder bind(Finder finder, RecommendListFragment2 target, Object source) {
    return new RecommendListFragment2Unbinder<>(target, finder, source);
  }
}
