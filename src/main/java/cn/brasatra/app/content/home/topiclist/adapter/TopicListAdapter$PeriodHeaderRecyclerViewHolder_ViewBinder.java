/*
 * Connects ButterKnife's bind call to PeriodHeaderRecyclerViewHolder: bind passes target, finder
 * and source to a new matching _ViewBinding and returns that object as the Unbinder.
 */
package cn.brasatra.app.content.home.topiclist.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicListAdapter$PeriodHeaderRecyclerViewHolder_ViewBinder implements ViewBinder<TopicListAdapter.PeriodHeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicListAdapter.PeriodHeaderRecyclerViewHolder target, Object source) {
    return new TopicListAdapter$PeriodHeaderRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
