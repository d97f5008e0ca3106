/*
 * Supplies the binding for VideoDetailRecyclerViewHolder: bind returns a new
 * VideoDetailRecyclerViewHolderBinder created from the finder, holder and source.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailRecyclerViewHolder_ViewBinder
    implements ViewBinder<VideoDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailRecyclerViewHolder target, Object source) {
    return new VideoDetailRecyclerViewHolderBinder<>(target, finder, source);
  }
}
