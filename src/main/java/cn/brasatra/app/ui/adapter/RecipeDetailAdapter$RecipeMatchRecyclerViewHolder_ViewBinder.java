/*
 * Connects ButterKnife view binding to RecipeDetailAdapter.RecipeMatchRecyclerViewHolder: bind
 * hands the holder, the finder and the source to a new RecipeMatchUnbinder and returns it as the
 * Unbinder.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailAdapter$RecipeMatchRecyclerViewHolder_ViewBinder
    implements ViewBinder<RecipeDetailAdapter.RecipeMatchRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailAdapter.RecipeMatchRecyclerViewHolder target,
      Object source) {
    return new RecipeMatchUnbinder<>(target, finder, source);
  }
}
