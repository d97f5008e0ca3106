/*
 * Finds the video picture in a source, stores it as the RelationVideoViewHolder's imgViewPic, and
 * passes debounced clicks on it, with the clicked view, to the holder's onClick.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of RelationVideoViewHolder;
 * unbind() clears them.
 */
public class RelationVideoViewHolderBinder<T extends RelationVideoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after imgViewPic is nulled.
   */
  private View imgVideoPictureView;

  public RelationVideoViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_video_picture, "field 'imgViewPic' and method 'onClick'");
    target.imgViewPic = finder.castView(view, R.id.img_video_picture, "field 'imgViewPic'", ImageView.class);
    imgVideoPictureView = view;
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
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;

    // The listener holds target; removing it ends the view's reference.
    imgVideoPictureView.setOnClickListener(null);
    imgVideoPictureView = null;

    this.target = null;
  }
}
