/*
 * Binds an image row's holder fields, its root FrameLayout and picture ImageView, and routes
 * clicks on the root to the holder's onClick. The click listener skips repeated clicks until the
 * previous one has been handled. unbind clears the fields and removes the listener, so the view no
 * longer keeps the holder reachable. A second unbind throws.
 */
package cn.brasatra.app.content.ask.askDetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AskImageViewHolderBinder<T extends AskDetailAdapter.AskImageRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener that was set on it.
   */
  private View rootView;

  public AskImageViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same view backs both the field and the click binding, so it is looked up once and then
    // cast.
    view = finder.findRequiredView(source, R.id.root_view, "field \'rootView\' and method \'onClick\'");
    target.rootView = finder.castView(view, R.id.root_view, "field \'rootView\'", FrameLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPicture = finder.findRequiredViewAsType(source, R.id.img_picture, "field \'imgPicture\'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imgPicture = null;

    // The listener is removed so the view no longer holds a reference to the holder.
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
