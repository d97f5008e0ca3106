/*
 * Creates the ButterKnife unbinder for MyFragment from the target fragment, the finder and the
 * binding source.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragmentUnbinder<>(target, finder, source);
  }
}
