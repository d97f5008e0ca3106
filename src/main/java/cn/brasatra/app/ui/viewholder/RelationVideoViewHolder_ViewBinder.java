/*
 * Hooks RelationVideoViewHolder into ButterKnife. bind forwards to createUnbinder, which builds a
 * RelationVideoViewHolderBinder from the target, the finder and the source, in that order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoViewHolder_ViewBinder implements ViewBinder<RelationVideoViewHolder> {
  @Override public Unbinder bind(final Finder finder, final RelationVideoViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final RelationVideoViewHolder target,
      Object source) {
    return new RelationVideoViewHolderBinder<>(target, finder, source);
  }
}
