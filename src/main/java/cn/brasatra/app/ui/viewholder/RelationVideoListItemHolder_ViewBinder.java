/*
 * Hooks RelationVideoListItemHolder into ButterKnife. bind forwards to createUnbinder, which
 * builds a RelationVideoListItemHolderUnbinder from the target, the finder and the source, in that
 * order.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoListItemHolder_ViewBinder
    implements ViewBinder<RelationVideoListItemHolder> {
  @Override public Unbinder bind(final Finder finder, final RelationVideoListItemHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final RelationVideoListItemHolder target,
      Object source) {
    return new RelationVideoListItemHolderUnbinder<>(target, finder, source);
  }
}
