package cn.brasatra.app.ui.viewholder;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of RecipeRecyclerViewHolder;
 * unbind() clears them.
 */
public class RecipeUnbinder<T extends RecipeRecyclerViewHolder> implements Unbinder {
  protected T target;

  public RecipeUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgViewPic = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'imgViewPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;

    this.target = null;
  }
}
