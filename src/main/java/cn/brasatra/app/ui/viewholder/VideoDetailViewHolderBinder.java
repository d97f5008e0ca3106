/*
 * Wires a video-detail row: it finds the root and category layouts, stores them on the holder and
 * routes their clicks to the holder's onClick, then fills the image, text and divider fields. The
 * two clicked views are also kept on the binder, because unbind must remove their listeners as
 * well as null the holder's fields. unbind runs once; after it, target is null and another call
 * throws.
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
import cn.brasatra.app.ui.view.RotateTextView;

/**
 * Binds the @BindView fields and the click handlers of VideoDetailViewHolder;
 * unbind() clears them.
 */
public class VideoDetailViewHolderBinder<T extends VideoDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on the root view.
   */
  private View rootClickView;

  /**
   * Kept only so unbind can detach the click listener set on the category layout.
   */
  private View layoutCategoryView;

  public VideoDetailViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found as a plain View first, because the same view is both cast into a field and given a
    // click listener.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category, "field 'categoryLayout' and method 'onClick'");
    target.categoryLayout = finder.castView(view, R.id.layout_category, "field 'categoryLayout'", LinearLayout.class);
    layoutCategoryView = view;
    // Root and category clicks both go to the same target.onClick, so that method must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgDetailPicture = finder.findRequiredViewAsType(source, R.id.img_detail_picture, "field 'imgDetailPicture'", ImageView.class);
    target.imgCategoryPicture = finder.findRequiredViewAsType(source, R.id.img_category_picture, "field 'imgCategoryPicture'", ImageView.class);
    target.textCategoryTitle = finder.findRequiredViewAsType(source, R.id.text_category_title, "field 'textCategoryTitle'", TextView.class);
    target.textDetailTitle = finder.findRequiredViewAsType(source, R.id.text_detail_title, "field 'textDetailTitle'", TextView.class);
    target.textDetailDuration = finder.findRequiredViewAsType(source, R.id.text_detail_duration, "field 'textDetailDuration'", TextView.class);
    target.createTimeText = finder.findRequiredViewAsType(source, R.id.text_create_time, "field 'createTimeText'", RotateTextView.class);
    // Found without a cast, because the field is a plain View.
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.categoryLayout = null;
    target.imgDetailPicture = null;
    target.imgCategoryPicture = null;
    target.textCategoryTitle = null;
    target.textDetailTitle = null;
    target.textDetailDuration = null;
    target.createTimeText = null;
    target.dividingLineView = null;

    // Listeners are removed as well as the fields nulled, so the views stop calling into the
    // holder once it is unbound.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    layoutCategoryView.setOnClickListener(null);
    layoutCategoryView = null;

    this.target = null;
  }
}
