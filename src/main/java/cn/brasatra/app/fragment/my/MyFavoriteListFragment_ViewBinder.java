/*
 * Creates the ButterKnife unbinder for MyFavoriteListFragment, passing along the target fragment,
 * the finder and the binding source.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavoriteListFragment_ViewBinder implements ViewBinder<MyFavoriteListFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFavoriteListFragment target, Object source) {
    return new MyFavoriteListFragmentUnbinder<>(target, finder, source);
  }
}
