/*
 * Butter Knife view binder for the step group title holder: bind passes the target, finder and
 * source to a new MakeStepGroupViewHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoDetailAdapter$MakeStepGroupViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.MakeStepGroupViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.MakeStepGroupViewHolder target,
      Object source) {
    return new MakeStepGroupViewHolderBinder<>(target, finder, source);
  }
}
