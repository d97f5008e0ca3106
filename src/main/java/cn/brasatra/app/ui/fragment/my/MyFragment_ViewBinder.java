/*
 * ButterKnife ViewBinder for MyFragment: bind builds a MyFragmentUnbinder over the target, finder
 * and source and returns it.
 */
package cn.brasatra.app.ui.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragmentUnbinder<>(target, finder, source);
  }
}
