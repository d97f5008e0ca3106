/*
 * Butter Knife binder for AskDetailCardViewHolder: bind passes the target, finder and source to a
 * new AskDetailCardViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$AskDetailCardViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.AskDetailCardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.AskDetailCardViewHolder target, Object source) {
    return new AskDetailCardViewHolderUnbinder<>(target, finder, source);
  }
}
