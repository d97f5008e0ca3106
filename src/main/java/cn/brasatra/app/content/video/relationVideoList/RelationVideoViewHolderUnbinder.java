/*
 * Binds a related-video holder's views from its item view and wires the root view's click to the
 * holder's onClick; unbind undoes all of it. The root view is also kept in its own field, so its
 * click listener can still be removed after the holder's fields are cleared.
 */
package cn.brasatra.app.content.video.relationVideoList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class RelationVideoViewHolderUnbinder<T extends RelationVideoAdapter.RelationVideoViewHolder> implements Unbinder {
  protected T target;

  private View clickableRootView;

  public RelationVideoViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This is a required lookup: a layout without root_view fails here, and the given description
    // appears in the error message.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    clickableRootView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows right after another, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pictureImageView = finder.findRequiredViewAsType(source, R.id.img_relation_picture, "field 'pictureImageView'", ImageView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_relation_title, "field 'titleTextView'", TextView.class);
    target.infoTextView = finder.findRequiredViewAsType(source, R.id.text_relation_info, "field 'infoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.pictureImageView = null;
    target.titleTextView = null;
    target.infoTextView = null;

    clickableRootView.setOnClickListener(null);
    clickableRootView = null;

    this.target = null;
  }
}
