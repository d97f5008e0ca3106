/*
 * Binds the step count text and the horizontal RecyclerView into a
 * VideoDetailAdapter.ThumbnailViewHolder. Construction fails if either id is missing or the view
 * found has the wrong type.
 */
package cn.brasatra.app.content.video.videodetail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class ThumbnailViewHolderBinder<T extends VideoDetailAdapter.ThumbnailViewHolder> implements Unbinder {
  protected T target;

  public ThumbnailViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.stepCountTextView = finder.findRequiredViewAsType(source, R.id.text_step_count, "field 'stepCountTextView'", TextView.class);
    // The lookup checks the view's type against RecyclerView before assigning it.
    target.horizontalRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_horizontal, "field 'horizontalRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first call finds target set; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stepCountTextView = null;
    target.horizontalRecyclerView = null;

    this.target = null;
  }
}
