/*
 * Binds a cooking-step row of the recipe detail list. It covers the step photo, content text and
 * index, a ViewPager, the related-video layout, and two clickable views: the related-video text
 * and the close image. Both clickable views pass the clicked View to the same onClick(View), so
 * the holder must tell them apart by that argument. unbind() nulls all seven holder fields, then
 * removes both listeners through the privately stored views, and clears target last so a repeated
 * call throws IllegalStateException.
 */
package cn.brasatra.app.ui.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of RecipeDetailAdapter.CookStepRecyclerViewHolder;
 * unbind() clears them.
 */
public class CookStepUnbinder<T extends RecipeDetailAdapter.CookStepRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View textRelationVideoView;

  private View imgCloseView;

  public CookStepUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for the two clickable lookups. Each lookup is saved to its own private field
    // before the next one overwrites it.
    View view;
    target.imgStepPhoto = finder.findRequiredViewAsType(source, R.id.img_step_photo, "field 'imgStepPhoto'", ImageView.class);
    target.textStepContent = finder.findRequiredViewAsType(source, R.id.text_step_content, "field 'textStepContent'", TextView.class);
    target.textStepIndex = finder.findRequiredViewAsType(source, R.id.text_step_index, "field 'textStepIndex'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_relation_video, "field 'textRelationVideo' and method 'onClick'");
    target.textRelationVideo = finder.castView(view, R.id.text_relation_video, "field 'textRelationVideo'", TextView.class);
    textRelationVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked related-video text, so the holder can branch on which view fired.
        target.onClick(p0);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.layoutRelationVideo = finder.findRequiredViewAsType(source, R.id.layout_relation_video, "field 'layoutRelationVideo'", LinearLayout.class);
    // This second lookup overwrites view; the related-video view is already held in
    // textRelationVideoView.
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This passes the close image itself into the same onClick(View) used by the related-video
        // text.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgStepPhoto = null;
    target.textStepContent = null;
    target.textStepIndex = null;
    target.textRelationVideo = null;
    target.viewPager = null;
    target.layoutRelationVideo = null;
    target.imgClose = null;

    // Both listeners are removed through the private copies, because the holder fields pointing at
    // the same views were nulled above.
    textRelationVideoView.setOnClickListener(null);
    textRelationVideoView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    this.target = null;
  }
}
