/*
 * Binds a video category cell's root layout, fixed-scale picture, title and description to its
 * holder, and sends root-view clicks to the holder's onClick. unbind mirrors the constructor: it
 * clears the four fields, detaches the listener and drops the holder.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

public class VideoCategoryRecyclerViewHolderBinder<T extends VideoCategoryRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public VideoCategoryRecyclerViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The root view is both a field and the click target, so it is looked up once, cast to
    // LinearLayout and kept for unbind.
    View view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onClick'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Requesting FixedScaleImageView makes the finder fail on a layout whose view at this id has
    // another type.
    target.mPictureImageView = finder.findRequiredViewAsType(source, R.id.img_category_picture, "field 'mPictureImageView'", FixedScaleImageView.class);
    target.mTitleTextView = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleTextView'", TextView.class);
    target.mDescTextView = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'mDescTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mPictureImageView = null;
    target.mTitleTextView = null;
    target.mDescTextView = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
