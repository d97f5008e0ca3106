/*
 * Binds an ExpressWidget: bind delegates to bindWidget, which returns an ExpressWidgetUnbinder
 * holding the views and click listeners it set up.
 */
package cn.brasatra.app.content.video.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressWidget_ViewBinder implements ViewBinder<ExpressWidget> {
  @Override
  public Unbinder bind(Finder finder, ExpressWidget target, Object source) {
    return bindWidget(finder,target, source);
  }

  public Unbinder bindWidget(Finder finder,final ExpressWidget target, Object source) {
    return new ExpressWidgetUnbinder<>(target, finder, source);
  }
}
