/*
 * Builds the ButterKnife unbinder for MySettingFragment: bind delegates to createUnbinder, which
 * passes the target, finder and source to MySettingFragmentUnbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySettingFragment_ViewBinder implements ViewBinder<MySettingFragment> {
  @Override public Unbinder bind(Finder finder, MySettingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      MySettingFragment target, Object source) {
    return new MySettingFragmentUnbinder<>(target, finder, source);
  }
}
