/*
 * Binds a VideoCategoryRecyclerViewHolder through Butter Knife's ViewBinder interface, which
 * returns an Unbinder built from the holder, the finder and the source object.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoCategoryListAdapter$VideoCategoryRecyclerViewHolder_ViewBinder implements ViewBinder<VideoCategoryListAdapter.VideoCategoryRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoCategoryListAdapter.VideoCategoryRecyclerViewHolder target,
      Object source) {
    // bind only delegates to createUnbinder, so every binding goes through the CategoryUnbinder
    // constructor.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      VideoCategoryListAdapter.VideoCategoryRecyclerViewHolder target, Object source) {
    return new CategoryUnbinder<>(target, finder, source);
  }
}
