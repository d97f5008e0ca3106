/*
 * Connects ButterKnife to SearchHistoryKeyWordRecyclerViewHolder: bind passes the holder, finder
 * and source to a new SearchHistoryKeyWordUnbinder and returns that object as the holder's
 * Unbinder.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAdapter$SearchHistoryKeyWordRecyclerViewHolder_ViewBinder
    implements ViewBinder<SearchAdapter.SearchHistoryKeyWordRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAdapter.SearchHistoryKeyWordRecyclerViewHolder target, Object source) {
    return new SearchHistoryKeyWordUnbinder<>(target, finder, source);
  }
}
