/*
 * Binds a footer holder of TagSearchResultAdapter by creating a FooterViewHolderUnbinder. That
 * object looks up the more-link view, wires its click, and later undoes both.
 */
package cn.brasatra.app.content.search.searchResult;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSearchResultAdapter$TagResultFooterRecyclerViewHolder_ViewBinder implements ViewBinder<TagSearchResultAdapter.TagResultFooterRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagSearchResultAdapter.TagResultFooterRecyclerViewHolder target, Object source) {
    return new FooterViewHolderUnbinder<>(target, finder, source);
  }
}
