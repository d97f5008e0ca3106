/*
 * Connects ButterKnife's bind call to TopicFooterRecyclerViewHolder: bind passes target, finder
 * and source to a new _ViewBinding and returns that object as the Unbinder.
 */
package cn.brasatra.app.content.home.topiclist.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicListAdapter$TopicFooterRecyclerViewHolder_ViewBinder implements ViewBinder<TopicListAdapter.TopicFooterRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicListAdapter.TopicFooterRecyclerViewHolder target, Object source) {
    return new TopicListAdapter$TopicFooterRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
