/*
 * Butter Knife view binder for the base-info row holder: bind passes the target, finder and source
 * to a new DetailBaseInfoViewHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoDetailAdapter$DetailBaseInfoViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.DetailBaseInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.DetailBaseInfoViewHolder target, Object source) {
    return new DetailBaseInfoViewHolderBinder<>(target, finder, source);
  }
}
