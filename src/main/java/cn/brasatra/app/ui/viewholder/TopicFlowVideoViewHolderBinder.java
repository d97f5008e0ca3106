/*
 * Looks up the picture, info and title views of a topic-flow video row in the source and stores
 * them on the holder's fields. unbind nulls those fields and then the binder's own reference, so a
 * second unbind throws.
 */
package cn.brasatra.app.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields of TopicFlowVideoViewHolder;
 * unbind() clears them.
 */
public class TopicFlowVideoViewHolderBinder<T extends TopicFlowVideoViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  protected T target;

  public TopicFlowVideoViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source or the view is of another
    // type; the quoted string names the field in that error.
    target.pictureImageView = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'pictureImageView'", ImageView.class);
    target.infoTextView = finder.findRequiredViewAsType(source, R.id.text_video_info, "field 'infoTextView'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_video_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pictureImageView = null;
    target.infoTextView = null;
    target.titleTextView = null;

    this.target = null;
  }
}
