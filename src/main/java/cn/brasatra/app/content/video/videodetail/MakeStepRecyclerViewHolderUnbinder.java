/*
 * Looks up img_step_cover in source for the step holder's stepCoverImageView and clears it on
 * unbind(), which throws if run a second time.
 */
package cn.brasatra.app.content.video.videodetail;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds a simple step's cover image.
 */
public class MakeStepRecyclerViewHolderUnbinder<T extends MakeStepAdapter.MakeStepRecyclerViewHolder> implements Unbinder {
  protected T target;

  public MakeStepRecyclerViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails with the quoted field description if the step layout has no img_step_cover.
    target.stepCoverImageView = finder.findRequiredViewAsType(source, R.id.img_step_cover, "field 'stepCoverImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stepCoverImageView = null;

    this.target = null;
  }
}
