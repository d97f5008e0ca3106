/*
 * Lets ButterKnife bind a HomeFragment: bind wraps the target, finder and source in a
 * HomeFragment_ViewBinding and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
