/*
 * Bind entry for RelationVideoGroupViewHolder. Each call returns a new unbinder that has already
 * assigned its views and click handler.
 */
package cn.brasatra.app.base.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoGroupViewHolder_ViewBinder implements ViewBinder<RelationVideoGroupViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RelationVideoGroupViewHolder target, Object source) {
    return new RelationVideoGroupViewHolderUnbinder<>(target, finder, source);
  }
}
