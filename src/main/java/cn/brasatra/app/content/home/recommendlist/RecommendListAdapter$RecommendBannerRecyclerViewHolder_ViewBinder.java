/*
 * ButterKnife binder for the banner view holder. bind() passes the target, finder and source to
 * the matching _ViewBinding and returns it as the Unbinder that later releases those bindings.
 */
package cn.brasatra.app.content.home.recommendlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendListAdapter$RecommendBannerRecyclerViewHolder_ViewBinder implements ViewBinder<RecommendListAdapter.RecommendBannerRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecommendListAdapter.RecommendBannerRecyclerViewHolder target, Object source) {
    return new RecommendListAdapter$RecommendBannerRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
