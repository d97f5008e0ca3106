/*
 * Gives ButterKnife a VideoPlayExceptionView_ViewBinding for the target view; calling unbind on
 * the returned Unbinder releases those bindings.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPlayExceptionView_ViewBinder implements ViewBinder<VideoPlayExceptionView> {
  @Override public Unbinder bind(final Finder finder, final VideoPlayExceptionView target,
      Object source) {
    return new VideoPlayExceptionView_ViewBinding(target, finder, source);
  }
}
