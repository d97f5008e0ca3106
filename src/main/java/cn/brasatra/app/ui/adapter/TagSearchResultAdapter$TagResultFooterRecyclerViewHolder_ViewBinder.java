/*
 * Binds a TagResultFooterRecyclerViewHolder through Butter Knife's ViewBinder interface, which
 * returns an Unbinder built from the holder, the finder and the source object.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSearchResultAdapter$TagResultFooterRecyclerViewHolder_ViewBinder implements ViewBinder<TagSearchResultAdapter.TagResultFooterRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagSearchResultAdapter.TagResultFooterRecyclerViewHolder target,
      Object source) {
    // bind only delegates to createUnbinder, so every binding goes through the FooterUnbinder
    // constructor.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      TagSearchResultAdapter.TagResultFooterRecyclerViewHolder target, Object source) {
    return new FooterUnbinder<>(target, finder, source);
  }
}
