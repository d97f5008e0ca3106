/*
 * Binds a VideoDetailListFragment: bind delegates to bindFragment, which builds a
 * VideoDetailListFragmentUnbinder that looks the views up and clears them again on unbind.
 */
package cn.brasatra.app.content.video.videolist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailListFragment_ViewBinder implements ViewBinder<VideoDetailListFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailListFragment target, Object source) {
    return bindFragment(finder,target, source);
  }

  public Unbinder bindFragment(Finder finder,final VideoDetailListFragment target, Object source) {
    return new VideoDetailListFragmentUnbinder<>(target, finder, source);
  }
}
