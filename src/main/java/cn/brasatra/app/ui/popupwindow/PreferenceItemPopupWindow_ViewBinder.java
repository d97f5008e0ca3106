/*
 * Lets ButterKnife bind a PreferenceItemPopupWindow by returning a PreferenceItemUnbinder built
 * from the target, the view finder and the source object.
 */
package cn.brasatra.app.ui.popupwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreferenceItemPopupWindow_ViewBinder implements ViewBinder<PreferenceItemPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, PreferenceItemPopupWindow target, Object source) {
    return new PreferenceItemUnbinder<>(target, finder, source);
  }
}
