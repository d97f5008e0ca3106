/*
 * Butter Knife view binder for the express-and-favorite row holder: bind passes the target, finder
 * and source to a new ExpressAndFavoriteViewHolderBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoDetailAdapter$ExpressAndFavoriteViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.ExpressAndFavoriteViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.ExpressAndFavoriteViewHolder target,
      Object source) {
    return new ExpressAndFavoriteViewHolderBinder<>(target, finder, source);
  }
}
