package cn.brasatra.app.content.user.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the ClearWidgetUnbinder that binds views and click handlers to the target.
 */
public final class ClearWidget_ViewBinder implements ViewBinder<cn.brasatra.app.content.user.widget.ClearWidget> {
  @Override
  public Unbinder bind(Finder finder, cn.brasatra.app.content.user.widget.ClearWidget target, Object source) {
    return new cn.brasatra.app.content.user.widget.ClearWidgetUnbinder<>(target, finder, source);
  }
}
