/*
 * Casts target to SearchWidget and returns a SearchWidgetBinder built from the finder and source;
 * a target of any other type fails with ClassCastException.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchWidget_ViewBinder implements ViewBinder {

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
          return createUnbinder(finder, (SearchWidget)target, source);
     }
     
     public Unbinder createUnbinder(Finder finder, SearchWidget target, Object source) {
          return new SearchWidgetBinder<SearchWidget>(target, finder, source);
     }
}
