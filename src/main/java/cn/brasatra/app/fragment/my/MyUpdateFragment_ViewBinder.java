/*
 * Builds the ButterKnife unbinder for MyUpdateFragment: bind delegates to createUnbinder, which
 * passes the target, finder and source to MyUpdateFragmentUnbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyUpdateFragment_ViewBinder implements ViewBinder<MyUpdateFragment> {
  @Override public Unbinder bind(Finder finder, MyUpdateFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      MyUpdateFragment target, Object source) {
    return new MyUpdateFragmentUnbinder<>(target, finder, source);
  }
}
