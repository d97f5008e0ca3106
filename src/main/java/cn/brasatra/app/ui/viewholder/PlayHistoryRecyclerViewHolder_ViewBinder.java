package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a PlayHistoryRecyclerViewHolder by returning a PlayHistoryUnbinder built
 * from the target, the view finder and the source object.
 */
public final class PlayHistoryRecyclerViewHolder_ViewBinder implements ViewBinder<PlayHistoryRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlayHistoryRecyclerViewHolder target, Object source) {
    return new PlayHistoryUnbinder<>(target, finder, source);
  }
}
