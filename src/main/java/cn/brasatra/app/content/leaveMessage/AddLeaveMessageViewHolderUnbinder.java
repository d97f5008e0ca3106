/*
 * Binds the widget field of an AddLeaveMessageViewHolder from its source view when constructed and
 * sets it back to null on unbind. A second unbind throws IllegalStateException, because target is
 * nulled after the first.
 */
package cn.brasatra.app.content.leaveMessage;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.widget.LeaveMessageWidget;

public class AddLeaveMessageViewHolderUnbinder<T extends AddLeaveMessageViewHolder> implements Unbinder {
  protected T target;

  public AddLeaveMessageViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.leaveMessageWidget = finder.findRequiredViewAsType(source, R.id.widget_leave_message, "field 'leaveMessageWidget'", LeaveMessageWidget.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leaveMessageWidget = null;

    this.target = null;
  }
}
