/*
 * Supplies the binding for DictRecyclerViewHolder: bind hands the finder, holder and source to a
 * new DictRecyclerViewHolderBinding, which the caller later unbinds.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DictRecyclerViewHolder_ViewBinder
    implements ViewBinder<DictRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DictRecyclerViewHolder target, Object source) {
    return new DictRecyclerViewHolderBinding<>(target, finder, source);
  }
}
