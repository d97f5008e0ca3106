package cn.brasatra.app.content.user.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the InputPasswordWidgetUnbinder that binds views and click handlers to the target.
 */
public final class InputPasswordWidget_ViewBinder implements ViewBinder<cn.brasatra.app.content.user.widget.InputPasswordWidget> {
  @Override
  public Unbinder bind(Finder finder, cn.brasatra.app.content.user.widget.InputPasswordWidget target, Object source) {
    return new cn.brasatra.app.content.user.widget.InputPasswordWidgetUnbinder<>(target, finder, source);
  }
}
