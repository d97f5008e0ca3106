/*
 * Hooks AskDetailViewHolder into ButterKnife. bind forwards to createUnbinder, which builds an
 * AskDetailViewHolderBinder from the target, the finder and the source, in that order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailViewHolder_ViewBinder implements ViewBinder<AskDetailViewHolder> {
  @Override public Unbinder bind(final Finder finder, final AskDetailViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final AskDetailViewHolder target,
      Object source) {
    return new AskDetailViewHolderBinder<>(target, finder, source);
  }
}
