/*
 * Hooks VideoDetailViewHolder into ButterKnife. bind forwards to createUnbinder, which builds a
 * VideoDetailViewHolderBinder from the target, the finder and the source, in that order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailViewHolder_ViewBinder implements ViewBinder<VideoDetailViewHolder> {
  @Override public Unbinder bind(final Finder finder, final VideoDetailViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final VideoDetailViewHolder target,
      Object source) {
    return new VideoDetailViewHolderBinder<>(target, finder, source);
  }
}
