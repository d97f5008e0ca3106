/*
 * Butter Knife binder for TipGroupAdViewHolder: bind hands target, finder and source to a new
 * TipGroupAdViewHolderUnbinder and returns it for later unbinding.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TipGroupAdViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TipGroupAdViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TipGroupAdViewHolder target, Object source) {
    return new TipGroupAdViewHolderUnbinder<>(target, finder, source);
  }
}
