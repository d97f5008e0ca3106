/*
 * Builds the ButterKnife unbinder for MyPreferenceFragment: bind delegates to createUnbinder,
 * which passes the target, finder and source to MyPreferenceFragmentUnbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPreferenceFragment_ViewBinder implements ViewBinder<MyPreferenceFragment> {
  @Override public Unbinder bind(Finder finder, MyPreferenceFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      MyPreferenceFragment target, Object source) {
    return new MyPreferenceFragmentUnbinder<>(target, finder, source);
  }
}
