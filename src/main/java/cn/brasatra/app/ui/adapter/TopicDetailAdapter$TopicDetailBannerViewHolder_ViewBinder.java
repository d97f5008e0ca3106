/*
 * Lets ButterKnife bind TopicDetailBannerViewHolder's carousel view by passing target, finder and
 * source to TopicDetailBannerViewHolderBinding and returning its Unbinder.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$TopicDetailBannerViewHolder_ViewBinder
  implements ViewBinder<TopicDetailAdapter.TopicDetailBannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.TopicDetailBannerViewHolder target, Object source) {
    return new TopicDetailBannerViewHolderBinding<>(target, finder, source);
  }
}
