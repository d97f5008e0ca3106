/*
 * Binds the header row of the recipe detail list: video image, title, favourite and read counts,
 * info text and rating bar. All six views are required lookups cast to their expected types.
 * unbind() sets the same six holder fields back to null and then drops target, so any further call
 * throws IllegalStateException.
 */
package cn.brasatra.app.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields of RecipeDetailAdapter.HeaderRecyclerViewHolder;
 * unbind() clears them.
 */
public class HeaderUnbinder2<T extends RecipeDetailAdapter.HeaderRecyclerViewHolder> implements Unbinder {
  protected T target;

  public HeaderUnbinder2(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout, so a header layout must
    // carry all six ids.
    target.imgRecipeVideo = finder.findRequiredViewAsType(source, R.id.img_recipe_video, "field 'imgRecipeVideo'", ImageView.class);
    target.textRecipeTitle = finder.findRequiredViewAsType(source, R.id.text_recipe_title, "field 'textRecipeTitle'", TextView.class);
    target.textFavouriteCount = finder.findRequiredViewAsType(source, R.id.text_favourite_count, "field 'textFavouriteCount'", TextView.class);
    target.textReadCount = finder.findRequiredViewAsType(source, R.id.text_read_count, "field 'textReadCount'", TextView.class);
    target.textRecipeInfo = finder.findRequiredViewAsType(source, R.id.text_recipe_info, "field 'textRecipeInfo'", TextView.class);
    // ratingRecipeComment must be a RatingBar in the layout, or this lookup fails while the holder
    // is being built.
    target.ratingRecipeComment = finder.findRequiredViewAsType(source, R.id.rating_recipe_comment, "field 'ratingRecipeComment'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null, the holder's views can no longer be cleared through this unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgRecipeVideo = null;
    target.textRecipeTitle = null;
    target.textFavouriteCount = null;
    target.textReadCount = null;
    target.textRecipeInfo = null;
    target.ratingRecipeComment = null;

    this.target = null;
  }
}
