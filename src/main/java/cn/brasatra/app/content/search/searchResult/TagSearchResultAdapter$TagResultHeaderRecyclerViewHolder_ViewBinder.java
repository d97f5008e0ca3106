/*
 * Binds a header holder of TagSearchResultAdapter by creating a HeaderViewHolderUnbinder. That
 * object looks up the title view and later clears it.
 */
package cn.brasatra.app.content.search.searchResult;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSearchResultAdapter$TagResultHeaderRecyclerViewHolder_ViewBinder implements ViewBinder<TagSearchResultAdapter.TagResultHeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagSearchResultAdapter.TagResultHeaderRecyclerViewHolder target, Object source) {
    return new HeaderViewHolderUnbinder<>(target, finder, source);
  }
}
