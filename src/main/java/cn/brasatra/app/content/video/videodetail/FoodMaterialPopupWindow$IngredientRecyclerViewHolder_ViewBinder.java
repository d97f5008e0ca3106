/*
 * Binds the views of a FoodMaterialPopupWindow ingredient row holder by returning a new
 * FoodMaterialViewHolderBinder built from the target, finder and source, which serves as the
 * Unbinder.
 */
package cn.brasatra.app.content.video.videodetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoodMaterialPopupWindow$IngredientRecyclerViewHolder_ViewBinder
    implements ViewBinder<FoodMaterialPopupWindow.IngredientRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FoodMaterialPopupWindow.IngredientRecyclerViewHolder target, Object source) {
    return new FoodMaterialViewHolderBinder<>(target, finder, source);
  }
}
