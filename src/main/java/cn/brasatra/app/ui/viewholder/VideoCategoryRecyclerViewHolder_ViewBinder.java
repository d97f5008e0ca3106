/*
 * Supplies the binding for VideoCategoryRecyclerViewHolder: bind creates a
 * VideoCategoryRecyclerViewHolderBinder from the finder, holder and source and returns it as the
 * Unbinder.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCategoryRecyclerViewHolder_ViewBinder
    implements ViewBinder<VideoCategoryRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoCategoryRecyclerViewHolder target, Object source) {
    return new VideoCategoryRecyclerViewHolderBinder<>(target, finder, source);
  }
}
