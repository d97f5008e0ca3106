/*
 * Binder entry point that creates a WebViewMultiHandlePopupWindowUnbinder, which does the view
 * lookups and click wiring for the popup.
 */
package cn.brasatra.app.base.webview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewMultiHandlePopupWindow_ViewBinder implements ViewBinder<WebViewMultiHandlePopupWindow> {
  @Override
  public Unbinder bind(Finder finder, WebViewMultiHandlePopupWindow target, Object source) {
    return new WebViewMultiHandlePopupWindowUnbinder<>(target, finder, source);
  }
}
