/*
 * Lets ButterKnife bind a VideoDetailListFragment: bind wraps the target, finder and source in a
 * VideoDetailListFragment_ViewBinding and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailListFragment_ViewBinder implements ViewBinder<VideoDetailListFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailListFragment target, Object source) {
    return new VideoDetailListFragment_ViewBinding<>(target, finder, source);
  }
}
