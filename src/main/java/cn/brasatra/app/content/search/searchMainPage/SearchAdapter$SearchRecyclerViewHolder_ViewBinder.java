/*
 * Connects ButterKnife to SearchRecyclerViewHolder: bind passes the holder, finder and source to a
 * new SearchUnbinder and returns it as the Unbinder.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAdapter$SearchRecyclerViewHolder_ViewBinder implements ViewBinder<SearchAdapter.SearchRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAdapter.SearchRecyclerViewHolder target, Object source) {
    return new SearchUnbinder<>(target, finder, source);
  }
}
