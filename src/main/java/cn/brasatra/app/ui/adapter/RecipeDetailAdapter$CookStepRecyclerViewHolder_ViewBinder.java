/*
 * Connects ButterKnife view binding to RecipeDetailAdapter.CookStepRecyclerViewHolder: bind hands
 * the holder, the finder and the source to a new CookStepUnbinder and returns it.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailAdapter$CookStepRecyclerViewHolder_ViewBinder
    implements ViewBinder<RecipeDetailAdapter.CookStepRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailAdapter.CookStepRecyclerViewHolder target,
      Object source) {
    return new CookStepUnbinder<>(target, finder, source);
  }
}
