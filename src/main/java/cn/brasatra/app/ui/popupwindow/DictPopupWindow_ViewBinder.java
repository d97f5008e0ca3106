/*
 * Entry point for ButterKnife binding of a DictPopupWindow: bind hands finder, target and source
 * to a new DictPopupWindowUnbinder, whose constructor wires the views, and returns it for a later
 * unbind.
 */
package cn.brasatra.app.ui.popupwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DictPopupWindow_ViewBinder implements ViewBinder<DictPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, DictPopupWindow target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DictPopupWindow target, Object source) {
    return new DictPopupWindowUnbinder<>(target, finder, source);
  }
}
