/*
 * Butter Knife view binder for the step thumbnail strip holder: bind passes the target, finder and
 * source to a new ThumbnailViewHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoDetailAdapter$ThumbnailViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.ThumbnailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.ThumbnailViewHolder target, Object source) {
    return new ThumbnailViewHolderBinder<>(target, finder, source);
  }
}
