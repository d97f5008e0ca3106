package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a GroupItemRecyclerViewHolder by returning a GroupItemUnbinder built from
 * the target, the view finder and the source object.
 */
public final class GroupItemRecyclerViewHolder_ViewBinder implements ViewBinder<GroupItemRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupItemRecyclerViewHolder target, Object source) {
    return new GroupItemUnbinder<>(target, finder, source);
  }
}
