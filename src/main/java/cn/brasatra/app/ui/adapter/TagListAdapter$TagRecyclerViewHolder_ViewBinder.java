/*
 * Connects ButterKnife view binding to TagListAdapter.TagRecyclerViewHolder: bind hands the
 * holder, the finder and the source to a new TagUnbinder and returns it.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagListAdapter$TagRecyclerViewHolder_ViewBinder
    implements ViewBinder<TagListAdapter.TagRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagListAdapter.TagRecyclerViewHolder target, Object source) {
    return new TagUnbinder<>(target, finder, source);
  }
}
