/*
 * Connects ButterKnife's bind call to AskDetailRecyclerViewHolder: bind passes target, finder and
 * source to a new matching _ViewBinding and returns that object as the Unbinder.
 */
package cn.brasatra.app.content.home.topiclist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailRecyclerViewHolder_ViewBinder implements ViewBinder<cn.brasatra.app.content.home.topiclist.AskDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, cn.brasatra.app.content.home.topiclist.AskDetailRecyclerViewHolder target, Object source) {
    return new cn.brasatra.app.content.home.topiclist.AskDetailRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
