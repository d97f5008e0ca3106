/*
 * Casts the target to WebViewTitleWidget and returns a WebViewTitleWidgetBinding built from the
 * finder and source as the Unbinder; other target types throw ClassCastException.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewTitleWidget_ViewBinder implements ViewBinder {

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
          return createUnbinder(finder, (WebViewTitleWidget)target, source);
     }
     
     public Unbinder createUnbinder(Finder finder, WebViewTitleWidget target,
              Object source) {
          return new WebViewTitleWidgetBinding<WebViewTitleWidget>(target, finder, source);
     }
}
