/*
 * Connects ButterKnife's bind call to TopicAdRecyclerViewHolder: bind passes target, finder and
 * source to a new _ViewBinding and returns that object as the Unbinder.
 */
package cn.brasatra.app.content.home.topiclist.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicListAdapter$TopicAdRecyclerViewHolder_ViewBinder implements ViewBinder<TopicListAdapter.TopicAdRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicListAdapter.TopicAdRecyclerViewHolder target, Object source) {
    return new TopicListAdapter$TopicAdRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
