/*
 * Supplies the binding for RelationVideoRecyclerViewHolder: bind returns a new
 * RelationVideoRecyclerViewHolderBinder built from the finder, holder and source, for later
 * unbinding.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationVideoRecyclerViewHolder_ViewBinder
    implements ViewBinder<RelationVideoRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RelationVideoRecyclerViewHolder target, Object source) {
    return new RelationVideoRecyclerViewHolderBinder<>(target, finder, source);
  }
}
