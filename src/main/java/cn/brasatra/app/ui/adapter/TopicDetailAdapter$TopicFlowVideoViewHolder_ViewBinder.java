/*
 * Lets ButterKnife bind TopicFlowVideoViewHolder's views and click handler by passing target,
 * finder and source to TopicFlowVideoViewHolderBinding and returning its Unbinder.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailAdapter$TopicFlowVideoViewHolder_ViewBinder
  implements ViewBinder<TopicDetailAdapter.TopicFlowVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailAdapter.TopicFlowVideoViewHolder target, Object source) {
    return new TopicFlowVideoViewHolderBinding<>(target, finder, source);
  }
}
