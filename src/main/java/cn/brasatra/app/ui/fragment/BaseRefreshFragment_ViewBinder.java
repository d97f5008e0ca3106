/*
 * Butter Knife ViewBinder for BaseRefreshFragment. bind delegates to createUnbinder, which returns
 * a RefreshFragmentUnbinder built from the fragment, the finder and the source.
 */
package cn.brasatra.app.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseRefreshFragment_ViewBinder implements ViewBinder<BaseRefreshFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseRefreshFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BaseRefreshFragment target, Object source) {
    return new RefreshFragmentUnbinder<>(target, finder, source);
  }
}
