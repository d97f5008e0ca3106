/*
 * Binds a LeaveMessageWidget by casting the generic target and passing it, with the finder and
 * source, to a new LeaveMessageWidgetBinder used as the unbinder.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaveMessageWidget_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindWidget(finder, (LeaveMessageWidget) target, source);
  }

  public Unbinder bindWidget(Finder finder, LeaveMessageWidget target, Object source) {
    return new LeaveMessageWidgetBinder<>(target, finder, source);
  }
}
