/*
 * Binds the root layout and the step cover image into a
 * ThumbnailMakeStepAdapter.MakeStepRecyclerViewHolder and sends root taps to the holder's
 * onClickedView. unbind clears the fields, drops the listener and can be called only once.
 */
package cn.brasatra.app.content.video.videodetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class ThumbnailMakeStepViewHolderBinder<T extends ThumbnailMakeStepAdapter.MakeStepRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public ThumbnailMakeStepViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The root view is fetched once, kept as clickableView for unbind, and cast to LinearLayout
    // for the rootView field.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickedView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.stepCoverImageView = finder.findRequiredViewAsType(source, R.id.img_step_cover, "field 'stepCoverImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.stepCoverImageView = null;

    // Must run before clickableView is nulled, because that field is the last reference to the
    // view that carries the listener.
    clickableView.setOnClickListener(null);
    clickableView = null;
    this.target = null;
  }
}
