/*
 * Connects ButterKnife's bind call to TopicHeaderRecyclerViewHolder: bind passes target, finder
 * and source to a new _ViewBinding and returns that object as the Unbinder.
 */
package cn.brasatra.app.content.home.topiclist.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicListAdapter$TopicHeaderRecyclerViewHolder_ViewBinder implements ViewBinder<TopicListAdapter.TopicHeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicListAdapter.TopicHeaderRecyclerViewHolder target, Object source) {
    return new TopicListAdapter$TopicHeaderRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
