/*
 * Bind entry for BaseRefreshFragment. Each call builds a new unbinder, which looks up and assigns
 * the fragment's view immediately.
 */
package cn.brasatra.app.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRefreshFragment_ViewBinder implements ViewBinder<BaseRefreshFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseRefreshFragment target, Object source) {
    return new BaseRefreshFragmentUnbinder<>(target, finder, source);
  }
}
