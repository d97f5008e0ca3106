/*
 * Fills a FoodMaterialPopupWindow.IngredientRecyclerViewHolder with its name, quantity-and-unit
 * and dividing-line views, each found in source by id. No click handling is bound, so unbind only
 * clears the three fields and the target.
 */
package cn.brasatra.app.content.video.videodetail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class FoodMaterialViewHolderBinder<T extends FoodMaterialPopupWindow.IngredientRecyclerViewHolder> implements Unbinder {
  protected T target;

  public FoodMaterialViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.textName = finder.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textQuantityAndUnit = finder.findRequiredViewAsType(source, R.id.text_quantity_and_unit, "field 'textQuantityAndUnit'", TextView.class);
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textName = null;
    target.textQuantityAndUnit = null;
    target.dividingLineView = null;

    this.target = null;
  }
}
