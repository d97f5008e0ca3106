/*
 * Binds the cover picture view into a VideoDetailAdapter.CoverViewHolder and routes taps on the
 * separate play button view to the holder's onClickedView. unbind clears both and can run only
 * once.
 */
package cn.brasatra.app.content.video.videodetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

public class CoverViewHolderBinder<T extends VideoDetailAdapter.CoverViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public CoverViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgVideoPicture = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'imgVideoPicture'", FixedScaleImageView.class);
    View view;
    // The play button is looked up only for its click and is not stored on the holder, so
    // clickableView is the one reference kept to it.
    view = finder.findRequiredView(source, R.id.img_video_play, "method 'onClickedView'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgVideoPicture = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
    this.target = null;
  }
}
