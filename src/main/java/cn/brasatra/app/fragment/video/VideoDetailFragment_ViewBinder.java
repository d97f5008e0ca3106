/*
 * Lets ButterKnife bind a VideoDetailFragment: bind wraps the target, finder and source in a
 * VideoDetailFragment_ViewBinding and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailFragment_ViewBinder implements ViewBinder<VideoDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailFragment target, Object source) {
    return new VideoDetailFragment_ViewBinding<>(target, finder, source);
  }
}
