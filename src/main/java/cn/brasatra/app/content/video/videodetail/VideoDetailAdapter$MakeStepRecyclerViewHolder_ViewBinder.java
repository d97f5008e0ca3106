/*
 * Butter Knife view binder for the step row holder: bind passes the target, finder and source to a
 * new MakeStepViewHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoDetailAdapter$MakeStepRecyclerViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.MakeStepRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.MakeStepRecyclerViewHolder target,
      Object source) {
    return new MakeStepViewHolderBinder<>(target, finder, source);
  }
}
