/*
 * Connects ButterKnife to GroupItemRecyclerViewHolder: bind passes the holder, finder and source
 * to a new GroupItemUnbinder and returns it as the holder's Unbinder.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAdapter$GroupItemRecyclerViewHolder_ViewBinder
    implements ViewBinder<SearchAdapter.GroupItemRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAdapter.GroupItemRecyclerViewHolder target, Object source) {
    return new GroupItemUnbinder<>(target, finder, source);
  }
}
