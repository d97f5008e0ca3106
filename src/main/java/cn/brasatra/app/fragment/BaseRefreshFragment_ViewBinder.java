/*
 * Butter Knife view binder for BaseRefreshFragment. bind forwards to bindFragment, which wraps the
 * target, finder and source in a new BaseRefreshFragmentBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRefreshFragment_ViewBinder implements ViewBinder<BaseRefreshFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseRefreshFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, BaseRefreshFragment target, Object source) {
    Unbinder unbinder = new BaseRefreshFragmentBinder<>(target, finder, source);
    return unbinder;
  }
}
