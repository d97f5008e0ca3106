/*
 * Butter Knife binder for TipGroupFooterViewHolder: bind passes target, finder and source to a new
 * TipGroupFooterViewHolderUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.home.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAdapter$TipGroupFooterViewHolder_ViewBinder implements ViewBinder<DiscoverAdapter.TipGroupFooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAdapter.TipGroupFooterViewHolder target,
      Object source) {
    return new TipGroupFooterViewHolderUnbinder<>(target, finder, source);
  }
}
