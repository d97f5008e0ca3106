package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a RecipeRecyclerViewHolder by returning a RecipeUnbinder built from the
 * target, the view finder and the source object.
 */
public final class RecipeRecyclerViewHolder_ViewBinder implements ViewBinder<RecipeRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecipeRecyclerViewHolder target, Object source) {
    return new RecipeUnbinder<>(target, finder, source);
  }
}
