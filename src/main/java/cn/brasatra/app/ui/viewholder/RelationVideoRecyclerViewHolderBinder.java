/*
 * Binds a related-video grid cell's picture, title and bottom-right layout to its holder, and
 * sends clicks on the picture to the holder's onClick with the clicked view. unbind clears those
 * fields and the listener, then the holder reference.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class RelationVideoRecyclerViewHolderBinder<T extends RelationVideoRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View clickableView;

  public RelationVideoRecyclerViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The picture doubles as the click target, so the view is fetched untyped, cast for the field
    // and kept in clickableView for unbind.
    View view = finder.findRequiredView(source, R.id.img_video_picture, "field 'imgViewPic' and method 'onClick'");
    target.imgViewPic = finder.castView(view, R.id.img_video_picture, "field 'imgViewPic'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.rightBottomLayout = finder.findRequiredViewAsType(source, R.id.layout_right_bottom, "field 'rightBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.titleTextView = null;
    target.rightBottomLayout = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
