/*
 * Entry point for binding MainActivity: bind delegates to createUnbinder, which returns a
 * MainActivityUnbinder whose constructor has already assigned mTabHost.
 */
package cn.brasatra.app.content.startup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
