/*
 * Connects ButterKnife view binding to RecipeDetailAdapter.HeaderRecyclerViewHolder: bind hands
 * the holder, the finder and the source to a new HeaderUnbinder2 and returns it.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailAdapter$HeaderRecyclerViewHolder_ViewBinder
    implements ViewBinder<RecipeDetailAdapter.HeaderRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailAdapter.HeaderRecyclerViewHolder target,
      Object source) {
    return new HeaderUnbinder2<>(target, finder, source);
  }
}
