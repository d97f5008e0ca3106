/*
 * Binds a video detail row, which holds a category header and a detail section, to its holder. Two
 * views get debounced click listeners, the root and the category layout, and both call the same
 * holder onClick with the clicked view, so the holder must tell them apart by the view passed in.
 * unbind nulls all eight fields, removes both listeners and clears the holder.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

public class VideoDetailRecyclerViewHolderBinder<T extends VideoDetailRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;
  /**
   * A second stored listener target, needed because the local view variable is reused for the
   * category layout.
   */
  private View categoryClickView;

  public VideoDetailRecyclerViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
    target.imgCategoryPicture = finder.findRequiredViewAsType(source, R.id.img_category_picture, "field 'imgCategoryPicture'", ImageView.class);
    target.textCategoryTitle = finder.findRequiredViewAsType(source, R.id.text_category_title, "field 'textCategoryTitle'", TextView.class);
    target.textDetailTitle = finder.findRequiredViewAsType(source, R.id.text_detail_title, "field 'textDetailTitle'", TextView.class);
    target.textDetailDuration = finder.findRequiredViewAsType(source, R.id.text_detail_duration, "field 'textDetailDuration'", TextView.class);
    target.imgDetailPicture = finder.findRequiredViewAsType(source, R.id.img_detail_picture, "field 'imgDetailPicture'", FixedScaleImageView.class);
    View view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root view is already saved in clickableView, so view can be reused for the category
    // layout lookup.
    view = finder.findRequiredView(source, R.id.layout_category, "field 'categoryLayout' and method 'onClick'");
    target.categoryLayout = finder.castView(view, R.id.layout_category, "field 'categoryLayout'", LinearLayout.class);
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividingLineView = null;
    target.imgCategoryPicture = null;
    target.textCategoryTitle = null;
    target.textDetailTitle = null;
    target.textDetailDuration = null;
    target.imgDetailPicture = null;
    target.rootView = null;
    target.categoryLayout = null;

    // Both views that carry listeners must be detached; clearing only clickableView would leave
    // the category layout calling the holder.
    clickableView.setOnClickListener(null);
    clickableView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;

    this.target = null;
  }
}
