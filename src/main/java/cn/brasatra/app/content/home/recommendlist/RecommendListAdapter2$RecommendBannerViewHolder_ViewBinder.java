/*
 * Butter Knife binder for the banner holder: bind passes the holder, finder and source into a
 * RecommendBannerViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.recommendlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendListAdapter2$RecommendBannerViewHolder_ViewBinder implements ViewBinder<RecommendListAdapter2.RecommendBannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecommendListAdapter2.RecommendBannerViewHolder target, Object source) {
    return new RecommendBannerViewHolderUnbinder<>(target, finder, source);
  }
}
