/*
 * Butter Knife binder for TipGroupHeaderViewHolder: bind passes target, finder and source to a new
 * TipGroupHeaderViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TipGroupHeaderViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TipGroupHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TipGroupHeaderViewHolder target,
      Object source) {
    return new TipGroupHeaderViewHolderUnbinder<>(target, finder, source);
  }
}
