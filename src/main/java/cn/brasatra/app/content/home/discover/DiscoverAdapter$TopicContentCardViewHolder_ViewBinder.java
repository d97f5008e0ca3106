/*
 * Butter Knife binder for TopicContentCardViewHolder: bind passes the target, finder and source to
 * a new TopicContentCardViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TopicContentCardViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TopicContentCardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TopicContentCardViewHolder target,
      Object source) {
    return new TopicContentCardViewHolderUnbinder<>(target, finder, source);
  }
}
