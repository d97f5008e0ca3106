/*
 * Bind entry for MoreViewHolder. Each call returns a new unbinder that has already attached the
 * root-view click handler.
 */
package cn.brasatra.app.base.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreViewHolder_ViewBinder implements ViewBinder<MoreViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MoreViewHolder target, Object source) {
    return new MoreViewHolderUnbinder<>(target, finder, source);
  }
}
