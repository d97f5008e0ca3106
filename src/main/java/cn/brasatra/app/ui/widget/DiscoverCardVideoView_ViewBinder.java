/*
 * Implements the ViewBinder interface for DiscoverCardVideoView: bind simply delegates to
 * createUnbinder, which constructs the DiscoverCardVideoViewUnbinder that holds the target, finder
 * and source.
 */
package cn.brasatra.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverCardVideoView_ViewBinder implements ViewBinder<DiscoverCardVideoView> {
  @Override
  public Unbinder bind(Finder finder, DiscoverCardVideoView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DiscoverCardVideoView target, Object source) {
    return new DiscoverCardVideoViewUnbinder<>(target, finder, source);
  }
}
