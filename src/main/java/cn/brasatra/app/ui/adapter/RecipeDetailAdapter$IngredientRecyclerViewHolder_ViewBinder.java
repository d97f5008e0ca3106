/*
 * Connects ButterKnife view binding to RecipeDetailAdapter.IngredientRecyclerViewHolder: bind
 * hands the holder, the finder and the source to a new IngredientUnbinder and returns it.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailAdapter$IngredientRecyclerViewHolder_ViewBinder
    implements ViewBinder<RecipeDetailAdapter.IngredientRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailAdapter.IngredientRecyclerViewHolder target,
      Object source) {
    return new IngredientUnbinder<>(target, finder, source);
  }
}
