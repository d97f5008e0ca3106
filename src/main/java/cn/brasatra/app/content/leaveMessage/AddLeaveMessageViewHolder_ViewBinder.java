/*
 * Connects ButterKnife's binding lookup for AddLeaveMessageViewHolder to
 * AddLeaveMessageViewHolderUnbinder, which finds the widget and later clears it.
 */
package cn.brasatra.app.content.leaveMessage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLeaveMessageViewHolder_ViewBinder implements ViewBinder<AddLeaveMessageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AddLeaveMessageViewHolder target, Object source) {
    return new AddLeaveMessageViewHolderUnbinder<>(target, finder, source);
  }
}
