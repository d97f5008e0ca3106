/*
 * Binds the name TextView and the quantity-with-unit TextView of an ingredient row to its holder,
 * and clears both in unbind(), which may run only once.
 */
package cn.brasatra.app.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields of RecipeDetailAdapter.IngredientRecyclerViewHolder;
 * unbind() clears them.
 */
public class IngredientUnbinder<T extends RecipeDetailAdapter.IngredientRecyclerViewHolder> implements Unbinder {
  protected T target;

  public IngredientUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.textName = finder.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // Both lookups are required, so a layout without text_quantity_and_unit fails at bind time
    // rather than later, when text is set.
    target.textQuantityAndUnit = finder.findRequiredViewAsType(source, R.id.text_quantity_and_unit, "field 'textQuantityAndUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textName = null;
    target.textQuantityAndUnit = null;

    this.target = null;
  }
}
