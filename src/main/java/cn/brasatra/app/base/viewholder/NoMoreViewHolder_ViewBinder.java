/*
 * Bind entry for NoMoreViewHolder. Each call returns a new unbinder that has already assigned
 * moreTextView.
 */
package cn.brasatra.app.base.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoMoreViewHolder_ViewBinder implements ViewBinder<NoMoreViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NoMoreViewHolder target, Object source) {
    return new NoMoreViewHolderUnbinder<>(target, finder, source);
  }
}
