/*
 * Connects ButterKnife's binding lookup for LeaveMessageViewHolder to
 * LeaveMessageViewHolderUnbinder, which binds its views and the approve click.
 */
package cn.brasatra.app.content.leaveMessage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaveMessageViewHolder_ViewBinder implements ViewBinder<LeaveMessageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LeaveMessageViewHolder target, Object source) {
    return new LeaveMessageViewHolderUnbinder<>(target, finder, source);
  }
}
