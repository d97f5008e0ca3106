/*
 * Casts the target to VerticalViewPagerRelationVideoWidget and returns a
 * RelationVideoWidgetBinding made from the finder and source as the Unbinder the caller later
 * uses; a target of another type throws ClassCastException.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerticalViewPagerRelationVideoWidget_ViewBinder implements ViewBinder {

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
          return createUnbinder(finder, (VerticalViewPagerRelationVideoWidget)target, source);
     }
     
     public Unbinder createUnbinder(Finder finder, VerticalViewPagerRelationVideoWidget target,
              Object source) {
          return new RelationVideoWidgetBinding<VerticalViewPagerRelationVideoWidget>(target, finder, source);
     }
}
