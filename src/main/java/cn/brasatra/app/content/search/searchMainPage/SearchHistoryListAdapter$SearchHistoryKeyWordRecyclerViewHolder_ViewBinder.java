/*
 * Creates a SearchHistoryKeyWordViewHolderUnbinder for a history-row holder; that object's
 * constructor performs the binding, and it is returned so the binding can be undone.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHistoryListAdapter$SearchHistoryKeyWordRecyclerViewHolder_ViewBinder implements ViewBinder<SearchHistoryListAdapter.SearchHistoryKeyWordRecyclerViewHolder> {
  @Override public Unbinder bind(Finder finder,
      SearchHistoryListAdapter.SearchHistoryKeyWordRecyclerViewHolder target, Object source) {
    return new SearchHistoryKeyWordViewHolderUnbinder<>(target, finder, source);
  }
}
