/*
 * Casts the target to SimpleMediaControllerView and returns a MediaControllerViewBinding made from
 * the finder and source, which the caller keeps as the Unbinder; any other target type throws
 * ClassCastException.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleMediaControllerView_ViewBinder implements ViewBinder {

     @Override
     public Unbinder bind(Finder finder, Object target, Object source) {
          return createUnbinder(finder, (SimpleMediaControllerView)target, source);
     }
     
     public Unbinder createUnbinder(Finder finder, SimpleMediaControllerView target,
              Object source) {
          return new MediaControllerViewBinding<SimpleMediaControllerView>(target, finder, source);
     }
}
