/*
 * Binds a HorizontalViewPagerRelationVideoWidget by casting the generic target and passing it,
 * with the finder and source, to a new HorizontalVideoWidgetBinder that acts as the unbinder.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HorizontalViewPagerRelationVideoWidget_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindWidget(finder, (HorizontalViewPagerRelationVideoWidget) target, source);
  }

  public Unbinder bindWidget(Finder finder, HorizontalViewPagerRelationVideoWidget target,
      Object source) {
    return new HorizontalVideoWidgetBinder<>(target, finder, source);
  }
}
