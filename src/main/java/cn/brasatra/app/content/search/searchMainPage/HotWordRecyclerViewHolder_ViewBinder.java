/*
 * Creates a HotWordRecyclerViewHolderUnbinder, whose constructor performs all the binding, and
 * returns it so the caller can undo the binding later.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotWordRecyclerViewHolder_ViewBinder implements ViewBinder<HotWordRecyclerViewHolder> {
  @Override public Unbinder bind(Finder finder, HotWordRecyclerViewHolder target, Object source) {
    return new HotWordRecyclerViewHolderUnbinder<>(target, finder, source);
  }
}
