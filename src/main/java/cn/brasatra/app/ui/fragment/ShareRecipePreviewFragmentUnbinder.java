/*
 * Connects a ShareRecipePreviewFragment to its layout. Ten views are copied into fragment fields,
 * and img_share, which has no field, gets a click listener that forwards the clicked view to the
 * fragment's onClick. Because the fragment holds no reference to img_share, the binder keeps one
 * so unbind can detach the listener. unbind nulls the fields first, then the listener, then its
 * own target.
 */
package cn.brasatra.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView;

/**
 * Binds the @BindView fields and the click handlers of ShareRecipePreviewFragment;
 * unbind() clears them.
 */
public class ShareRecipePreviewFragmentUnbinder<T extends ShareRecipePreviewFragment> implements Unbinder {
  protected T target;

  /**
   * This is the only handle to img_share; nothing else stores it.
   */
  private View imgShareView;

  public ShareRecipePreviewFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each call looks up its id in source and throws if the view is absent or not the named class,
    // so all ten views must exist in the layout.
    target.topBarTitle = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topBarTitle'", TopTitleBarView.class);
    target.imgRecipeVideo = finder.findRequiredViewAsType(source, R.id.img_recipe_video, "field 'imgRecipeVideo'", ImageView.class);
    target.textRecipeTitle = finder.findRequiredViewAsType(source, R.id.text_recipe_title, "field 'textRecipeTitle'", TextView.class);
    target.textFavouriteCount = finder.findRequiredViewAsType(source, R.id.text_favourite_count, "field 'textFavouriteCount'", TextView.class);
    target.textReadCount = finder.findRequiredViewAsType(source, R.id.text_read_count, "field 'textReadCount'", TextView.class);
    target.textRecipeInfo = finder.findRequiredViewAsType(source, R.id.text_recipe_info, "field 'textRecipeInfo'", TextView.class);
    target.ratingRecipeComment = finder.findRequiredViewAsType(source, R.id.rating_recipe_comment, "field 'ratingRecipeComment'", RatingBar.class);
    target.ingredientLayout = finder.findRequiredViewAsType(source, R.id.layout_ingredient, "field 'ingredientLayout'", LinearLayout.class);
    target.stepLayout = finder.findRequiredViewAsType(source, R.id.layout_step, "field 'stepLayout'", LinearLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // This is a click-only binding: the description string names just the method, and the view is
    // kept here rather than in the fragment.
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked img_share view itself.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBarTitle = null;
    target.imgRecipeVideo = null;
    target.textRecipeTitle = null;
    target.textFavouriteCount = null;
    target.textReadCount = null;
    target.textRecipeInfo = null;
    target.ratingRecipeComment = null;
    target.ingredientLayout = null;
    target.stepLayout = null;
    target.mScrollView = null;

    // Removing the listener releases the fragment that the listener captured.
    imgShareView.setOnClickListener(null);
    imgShareView = null;

    this.target = null;
  }
}
