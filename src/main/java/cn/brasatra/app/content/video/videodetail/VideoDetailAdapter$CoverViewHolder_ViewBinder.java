/*
 * Butter Knife view binder for the cover row holder: bind passes the target, finder and source to
 * a new CoverViewHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoDetailAdapter$CoverViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.CoverViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.CoverViewHolder target, Object source) {
    return new CoverViewHolderBinder<>(target, finder, source);
  }
}
