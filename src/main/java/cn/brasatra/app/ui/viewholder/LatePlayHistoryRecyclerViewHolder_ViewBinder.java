/*
 * Lets ButterKnife bind a LatePlayHistoryRecyclerViewHolder by returning a LatePlayHistoryUnbinder
 * built from the target, the view finder and the source object.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatePlayHistoryRecyclerViewHolder_ViewBinder implements ViewBinder<LatePlayHistoryRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LatePlayHistoryRecyclerViewHolder target, Object source) {
    return new LatePlayHistoryUnbinder<>(target, finder, source);
  }
}
