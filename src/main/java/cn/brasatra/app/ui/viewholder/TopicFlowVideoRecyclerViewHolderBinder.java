/*
 * Binds the picture, title and info text views of a topic feed video cell to its holder; no
 * listeners are wired, so unbind only nulls those three fields and the holder reference.
 */
package cn.brasatra.app.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class TopicFlowVideoRecyclerViewHolderBinder<T extends TopicFlowVideoRecyclerViewHolder> implements Unbinder {
  protected T target;

  public TopicFlowVideoRecyclerViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.pictureImageView = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'pictureImageView'", ImageView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_video_title, "field 'titleTextView'", TextView.class);
    target.infoTextView = finder.findRequiredViewAsType(source, R.id.text_video_info, "field 'infoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is null once bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pictureImageView = null;
    target.titleTextView = null;
    target.infoTextView = null;

    this.target = null;
  }
}
