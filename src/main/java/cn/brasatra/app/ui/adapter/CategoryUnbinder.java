/*
 * Binds a video category row: the square picture, which also takes clicks, and the title text.
 * Clicks pass through a debouncing listener to the holder's onClick. unbind() clears both holder
 * fields, removes the listener from the stored picture view, and sets target to null, so a second
 * call throws IllegalStateException.
 */
package cn.brasatra.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SquareImageView;

/**
 * Binds the @BindView fields and the click handlers of VideoCategoryListAdapter.VideoCategoryRecyclerViewHolder;
 * unbind() clears them.
 */
public class CategoryUnbinder<T extends VideoCategoryListAdapter.VideoCategoryRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View imgVideoPictureView;

  public CategoryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_video_picture, "field 'pictureImageView' and method 'onClick'");
    // The picture must be a SquareImageView in the layout, or this cast fails during binding.
    target.pictureImageView = finder.castView(view, R.id.img_video_picture, "field 'pictureImageView'", SquareImageView.class);
    imgVideoPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The title is bound only as a field and has no click handler.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_video_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pictureImageView = null;
    target.titleTextView = null;

    // The listener is removed from imgVideoPictureView, because target.pictureImageView was
    // already nulled above.
    imgVideoPictureView.setOnClickListener(null);
    imgVideoPictureView = null;

    this.target = null;
  }
}
