/*
 * Entry point for ButterKnife binding of a FollowSwitchView: bind creates a
 * FollowSwitchViewUnbinder from finder, target and source and returns it for a later unbind.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowSwitchView_ViewBinder implements ViewBinder<FollowSwitchView> {
  @Override
  public Unbinder bind(Finder finder, FollowSwitchView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FollowSwitchView target, Object source) {
    return new FollowSwitchViewUnbinder<>(target, finder, source);
  }
}
