/*
 * Butter Knife binder for TipGroupVideoViewHolder: bind passes target, finder and source to a new
 * TipGroupVideoViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TipGroupVideoViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TipGroupVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TipGroupVideoViewHolder target,
      Object source) {
    return new TipGroupVideoViewHolderUnbinder<>(target, finder, source);
  }
}
