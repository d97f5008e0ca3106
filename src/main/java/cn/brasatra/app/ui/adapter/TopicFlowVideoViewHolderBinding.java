/*
 * Wires a TopicDetailAdapter.TopicFlowVideoViewHolder to its item view. Three views become fields,
 * and root_view is both a field and the click source that calls the holder's no-argument onClick.
 * The binder keeps its own reference to root_view so unbind can remove the listener after the
 * holder's fields are gone.
 */
package cn.brasatra.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of TopicDetailAdapter.TopicFlowVideoViewHolder;
 * unbind() clears them.
 */
public class TopicFlowVideoViewHolderBinding<T extends TopicDetailAdapter.TopicFlowVideoViewHolder> implements Unbinder {
  protected T target;

  private View rootClickView;

  public TopicFlowVideoViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.pictureImageView = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'pictureImageView'", ImageView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_video_title, "field 'titleTextView'", TextView.class);
    target.infoTextView = finder.findRequiredViewAsType(source, R.id.text_video_info, "field 'infoTextView'", TextView.class);
    // One lookup serves both uses; castView then checks that the view is a RelativeLayout before
    // it is stored.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    // The listener captures target, so the view keeps the holder reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pictureImageView = null;
    target.titleTextView = null;
    target.infoTextView = null;
    target.rootView = null;

    // Detaching here drops the view's link to the captured holder.
    rootClickView.setOnClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
