/*
 * Entry point for binding WelcomeActivity: bind delegates to createUnbinder, whose
 * WelcomeActivityUnbinder assigns both view fields and the skip click handler while it is
 * constructed.
 */
package cn.brasatra.app.content.startup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final WelcomeActivity target,
      Object source) {
    return new WelcomeActivityUnbinder<>(target, finder, source);
  }
}
