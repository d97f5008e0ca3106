/*
 * Entry point Butter Knife calls to bind a FondTagRecyclerViewHolder; it returns the unbinder that
 * does the lookup and click wiring.
 */
package cn.brasatra.app.content.fondtag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FondTagRecyclerViewHolder_ViewBinder implements ViewBinder<FondTagRecyclerViewHolder> {
  @Override public Unbinder bind(Finder finder, FondTagRecyclerViewHolder target, Object source) {
    return new FondTagRecyclerViewHolderUnbinder<>(target, finder, source);
  }
}
