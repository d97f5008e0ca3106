package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the views of a ThumbnailMakeStepAdapter step row holder by returning a new
 * ThumbnailMakeStepViewHolderBinder built from the target, finder and source, which serves as the
 * Unbinder.
 */
public final class ThumbnailMakeStepAdapter$MakeStepRecyclerViewHolder_ViewBinder
    implements ViewBinder<ThumbnailMakeStepAdapter.MakeStepRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ThumbnailMakeStepAdapter.MakeStepRecyclerViewHolder target, Object source) {
    return new ThumbnailMakeStepViewHolderBinder<>(target, finder, source);
  }
}
