/*
 * Connects ButterKnife's bind call to PeriodContentRecyclerViewHolder: bind passes target, finder
 * and source to a new matching _ViewBinding and returns that object as the Unbinder.
 */
package cn.brasatra.app.content.home.topiclist.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicListAdapter$PeriodContentRecyclerViewHolder_ViewBinder implements ViewBinder<TopicListAdapter.PeriodContentRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicListAdapter.PeriodContentRecyclerViewHolder target, Object source) {
    return new TopicListAdapter$PeriodContentRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
