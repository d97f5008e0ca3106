/*
 * Binds a TagResultHeaderRecyclerViewHolder through Butter Knife's ViewBinder interface, which
 * returns an Unbinder built from the holder, the finder and the source object.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSearchResultAdapter$TagResultHeaderRecyclerViewHolder_ViewBinder implements ViewBinder<TagSearchResultAdapter.TagResultHeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagSearchResultAdapter.TagResultHeaderRecyclerViewHolder target,
      Object source) {
    // bind only delegates to createUnbinder, so every binding goes through the HeaderUnbinder
    // constructor.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      TagSearchResultAdapter.TagResultHeaderRecyclerViewHolder target, Object source) {
    return new HeaderUnbinder<>(target, finder, source);
  }
}
