/*
 * Finds the root layout, video picture and video info text in a source and stores them on a
 * LatePlayHistoryRecyclerViewHolder; debounced clicks on the root are passed, with the root view,
 * to the holder's onClick. Lookups throw on a missing or wrongly typed view, leaving any later
 * fields unset.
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

/**
 * Binds the @BindView fields and the click handlers of LatePlayHistoryRecyclerViewHolder;
 * unbind() clears them.
 */
public class LatePlayHistoryUnbinder<T extends LatePlayHistoryRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * A separate root reference lets unbind detach the listener after target.rootView is nulled.
   */
  private View rootClickView;

  public LatePlayHistoryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClick'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgVideoPicture = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'imgVideoPicture'", ImageView.class);
    target.textVideoInfo = finder.findRequiredViewAsType(source, R.id.text_video_info, "field 'textVideoInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgVideoPicture = null;
    target.textVideoInfo = null;

    // The click listener holds target, so it is removed before the binder forgets the view.
    rootClickView.setOnClickListener(null);
    rootClickView = null;

    this.target = null;
  }
}
