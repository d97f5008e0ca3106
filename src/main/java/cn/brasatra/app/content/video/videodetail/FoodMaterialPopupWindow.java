/*
 * Shows a list of recipe ingredients in a popup window, one row per ingredient with name, quantity
 * and unit. The constructor inflates the layout, attaches an initially empty adapter to the
 * ListView and sets a fixed width. setIngredients first picks the popup height from the list size,
 * then hands the list to the adapter, which copies it and refreshes. getView reuses row views
 * through a holder stored in each view's tag, and hides the dividing line under the last row only.
 */
package cn.brasatra.app.content.video.videodetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.ContextAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.IngredientDetail;

import java.util.ArrayList;

public class FoodMaterialPopupWindow extends PopupWindow {
    IngredientAdapter ingredientAdapter;
    ListView ingredientListView;
    /**
     * Capped height in pixels, read once from resources here and applied only by setIngredients
     * for long lists.
     */
    int popupHeight;

    public FoodMaterialPopupWindow(Context context) {
        super(context);
        View popWindow = LayoutInflater.from(context).inflate(R.layout.popup_food_material, null);
        setContentView(popWindow);
        ingredientListView = (ListView) popWindow.findViewById(R.id.list_ingredient);
        // The adapter gets no ViewHolderListener, and getView also builds holders with a null
        // listener, so rows carry no click callback.
        ingredientAdapter = new IngredientAdapter(context, null);
        ingredientListView.setAdapter(ingredientAdapter);
        int popupWidth = context.getResources().getDimensionPixelSize(R.dimen.food_material_popup_window_width);
        popupHeight = context.getResources().getDimensionPixelSize(R.dimen.food_material_popup_window_height);
        setWidth(popupWidth);
        // A non-null background lets this focusable, outside-touchable popup dismiss on touches
        // outside it; alpha 0 keeps that background invisible.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * For example, 6 ingredients give the fixed popupHeight, while 5, 0 or null give WRAP_CONTENT;
     * null also leaves the adapter empty.
     */
    public void setIngredients(ArrayList<IngredientDetail> ingredients) {
        // Cap the height once more than five ingredients are listed
        if (ingredients != null && ingredients.size() > 5) {
            setHeight(popupHeight);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ingredientAdapter.updateIngredients(ingredients);
    }

    public class IngredientAdapter extends ContextAdapter {
        private ArrayList<IngredientDetail> ingredients = new ArrayList<>();

        public IngredientAdapter(Context context, ViewHolderListener listener) {
            super(context, listener);
        }

        /**
         * The incoming entries are copied into the adapter's own list, so later changes to the
         * caller's list show only after another call; null or empty input just clears it.
         */
        public void updateIngredients(ArrayList<IngredientDetail> ingredients) {
            this.ingredients.clear();
            if (ingredients != null && ingredients.size() > 0) {
                this.ingredients.addAll(ingredients);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ingredients.size();
        }

        @Override
        public Object getItem(int position) {
            return ingredients.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IngredientRecyclerViewHolder holder;
            // A null convertView means a new row: inflate it and keep its holder in the tag so
            // recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_ingredient, null);
                holder = new IngredientRecyclerViewHolder(context, convertView, null);
                convertView.setTag(holder);
            } else {
                holder = (IngredientRecyclerViewHolder) convertView.getTag();
            }
            // The last position passes true; with 3 ingredients only position 2 hides its divider.
            holder.bindIngredientWithDivider((IngredientDetail) getItem(position), position == getCount() - 1);
            return convertView;
        }
    }

    public class IngredientRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_quantity_and_unit)
        TextView textQuantityAndUnit;
        @BindView(R.id.view_dividing_line)
        View dividingLineView;

        public IngredientRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            bindIngredient((IngredientDetail) data);
        }

        public void bindIngredient(IngredientDetail ingredient) {
            textName.setText(ingredient.name);
            // Quantity and unit are filled into the recipe_info format string as its two
            // arguments.
            textQuantityAndUnit.setText(context.getResources().getString(R.string.recipe_info, ingredient.quantity, ingredient.unit));
        }

        public void bindIngredientWithDivider(IngredientDetail ingredient, boolean isLast) {
            bindIngredient(ingredient);
            // Both branches are needed because a recycled row may have had its divider hidden when
            // it was last.
            if (isLast) {
                dividingLineView.setVisibility(View.INVISIBLE);
            } else {
                dividingLineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
