/*
 * Entry point for ButterKnife binding of a GetPicturePopupWindow: bind creates a
 * GetPicturePopupWindowUnbinder, which attaches the click listeners in its constructor, and
 * returns it so the caller can detach them later.
 */
package cn.brasatra.app.ui.popupwindow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetPicturePopupWindow_ViewBinder implements ViewBinder<GetPicturePopupWindow> {
  @Override
  public Unbinder bind(Finder finder, GetPicturePopupWindow target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, GetPicturePopupWindow target, Object source) {
    return new GetPicturePopupWindowUnbinder<>(target, finder, source);
  }
}
