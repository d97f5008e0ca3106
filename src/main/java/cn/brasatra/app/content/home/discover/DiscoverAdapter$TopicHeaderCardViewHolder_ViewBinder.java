/*
 * Butter Knife binder for TopicHeaderCardViewHolder: bind passes target, finder and source to a
 * new TopicHeaderCardViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TopicHeaderCardViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TopicHeaderCardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TopicHeaderCardViewHolder target,
      Object source) {
    return new TopicHeaderCardViewHolderUnbinder<>(target, finder, source);
  }
}
