/*
 * Stores the video picture on a RecipeRecyclerViewHolder and routes debounced clicks on a separate
 * recipe picture view, with that view, to the holder's onClick; the clicked view itself is not
 * stored on the holder.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of RecipeRecyclerViewHolder;
 * unbind() clears them.
 */
public class RecipeUnbinder<T extends RecipeRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * The only reference to the recipe picture, needed so unbind can remove its listener.
   */
  private View recipeVideoPictureView;

  public RecipeUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgViewPic = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'imgViewPic'", ImageView.class);
    View view = finder.findRequiredView(source, R.id.img_recipe_video_picture, "method 'onClick'");
    recipeVideoPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;

    // Removing the listener frees the view's reference to target.
    recipeVideoPictureView.setOnClickListener(null);
    recipeVideoPictureView = null;

    this.target = null;
  }
}
