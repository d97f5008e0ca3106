/*
 * Binds a FondTagGuideWidget by casting the generic target to that type and handing it, with the
 * finder and source, to a new unbinder.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FondTagGuideWidget_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindWidget(finder, (FondTagGuideWidget) target, source);
  }

  public Unbinder bindWidget(Finder finder, FondTagGuideWidget target, Object source) {
    return new FondTagGuideWidgetUnbinder<>(target, finder, source);
  }
}
