/*
 * Hooks LatePlayHistoryViewHolder into ButterKnife. bind forwards to createUnbinder, which builds
 * a LatePlayHistoryViewHolderBinder from the target, the finder and the source, in that order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatePlayHistoryViewHolder_ViewBinder implements ViewBinder<LatePlayHistoryViewHolder> {
  @Override public Unbinder bind(final Finder finder, final LatePlayHistoryViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final LatePlayHistoryViewHolder target,
      Object source) {
    return new LatePlayHistoryViewHolderBinder<>(target, finder, source);
  }
}
