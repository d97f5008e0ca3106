package cn.brasatra.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binding entry for WelcomeActivity. bind delegates to bindActivity, which passes
 * target, finder and source to a new WelcomeActivityUnbinder and returns it.
 */
public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivityUnbinder<>(target, finder, source);
  }
}
