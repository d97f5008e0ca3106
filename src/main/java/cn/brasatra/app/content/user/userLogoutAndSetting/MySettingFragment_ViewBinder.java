/*
 * Entry point ButterKnife uses for MySettingFragment. bind hands straight to createUnbinder, which
 * builds the MySettingFragmentUnbinder that sets the fields and listeners and later clears them.
 */
package cn.brasatra.app.content.user.userLogoutAndSetting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySettingFragment_ViewBinder implements ViewBinder<MySettingFragment> {
  @Override
  public Unbinder bind(Finder finder, MySettingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MySettingFragment target, Object source) {
    return new MySettingFragmentUnbinder<>(target, finder, source);
  }
}
