/*
 * ButterKnife view binder: bind wraps the fragment, finder and source in a new
 * VideoDetailFragmentBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailFragment_ViewBinder implements ViewBinder<VideoDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailFragment target, Object source) {
    return new VideoDetailFragmentBinder<>(target, finder, source);
  }
}
