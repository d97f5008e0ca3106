/*
 * Fills a VideoDetailAdapter.DetailBaseInfoViewHolder with its title, description, dividing line,
 * food-material, tags-and-duration and play-and-favorite views, all looked up from source. Only
 * the food-material text gets a click listener, which forwards to the holder's onClickedView. Each
 * lookup fails if its id is absent from source, and unbind clears every field in one pass.
 */
package cn.brasatra.app.content.video.videodetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class DetailBaseInfoViewHolderBinder<T extends VideoDetailAdapter.DetailBaseInfoViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public DetailBaseInfoViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.textVideoTitle = finder.findRequiredViewAsType(source, R.id.text_video_title, "field 'textVideoTitle'", TextView.class);
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
    target.textVideoDesc = finder.findRequiredViewAsType(source, R.id.text_video_desc, "field 'textVideoDesc'", TextView.class);
    View view;
    // Looked up once and then cast, because the same view is both the foodMaterialTextView field
    // and the click target.
    view = finder.findRequiredView(source, R.id.text_food_material, "field 'foodMaterialTextView' and method 'onClickedView'");
    target.foodMaterialTextView = finder.castView(view, R.id.text_food_material, "field 'foodMaterialTextView'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.textTagsAndDuration = finder.findRequiredViewAsType(source, R.id.text_tags_and_duration, "field 'textTagsAndDuration'", TextView.class);
    target.textPlayAndFavoriteCount = finder.findRequiredViewAsType(source, R.id.text_play_and_favorite, "field 'textPlayAndFavoriteCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null only after an earlier call has cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textVideoTitle = null;
    target.dividingLineView = null;
    target.textVideoDesc = null;
    target.foodMaterialTextView = null;
    target.textTagsAndDuration = null;
    target.textPlayAndFavoriteCount = null;

    // Detaching the listener matters because it still holds the holder through the target captured
    // by the constructor.
    clickableView.setOnClickListener(null);
    clickableView = null;
    this.target = null;
  }
}
