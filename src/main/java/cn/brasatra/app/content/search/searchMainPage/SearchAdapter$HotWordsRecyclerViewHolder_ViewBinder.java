/*
 * Connects ButterKnife to HotWordsRecyclerViewHolder: bind passes the holder, finder and source to
 * a new HotWordsUnbinder and returns it as the holder's Unbinder.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAdapter$HotWordsRecyclerViewHolder_ViewBinder implements ViewBinder<SearchAdapter.HotWordsRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAdapter.HotWordsRecyclerViewHolder target, Object source) {
    return new HotWordsUnbinder<>(target, finder, source);
  }
}
