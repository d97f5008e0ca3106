package cn.brasatra.app.content.user.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the InputPhoneNumberWidgetUnbinder that binds views and click handlers to the
 * target.
 */
public final class InputPhoneNumberWidget_ViewBinder implements ViewBinder<cn.brasatra.app.content.user.widget.InputPhoneNumberWidget> {
  @Override
  public Unbinder bind(Finder finder, cn.brasatra.app.content.user.widget.InputPhoneNumberWidget target, Object source) {
    return new cn.brasatra.app.content.user.widget.InputPhoneNumberWidgetUnbinder<>(target, finder, source);
  }
}
