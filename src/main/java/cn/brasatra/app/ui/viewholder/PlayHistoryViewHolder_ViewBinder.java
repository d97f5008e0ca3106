/*
 * Hooks PlayHistoryViewHolder into ButterKnife. bind forwards to createUnbinder, which builds a
 * PlayHistoryViewHolderBinder from the target, the finder and the source, in that order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayHistoryViewHolder_ViewBinder implements ViewBinder<PlayHistoryViewHolder> {
  @Override public Unbinder bind(final Finder finder, final PlayHistoryViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final PlayHistoryViewHolder target,
      Object source) {
    return new PlayHistoryViewHolderBinder<>(target, finder, source);
  }
}
