/*
 * Butter Knife binder for TipGroupExpandViewHolder: bind passes target, finder and source to a new
 * TipGroupExpandViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TipGroupExpandViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TipGroupExpandViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TipGroupExpandViewHolder target,
      Object source) {
    return new TipGroupExpandViewHolderUnbinder<>(target, finder, source);
  }
}
