package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;

/**
 * Binds an expand row's root view and image. The root view is cast to LinearLayout, and its
 * debounced clicks are forwarded to target.onViewClicked with the clicked view. The image is bound
 * as a FixedScaleImageView. unbind nulls both fields, removes the click listener and clears
 * target, so a second call throws.
 */
public class TipGroupExpandViewHolderUnbinder<T extends DiscoverAdapter.TipGroupExpandViewHolder> implements Unbinder {
  protected T target;

  /**
   * Saved so the listener can be detached in unbind after target.rootView has been nulled.
   */
  private View boundRootView;

  public TipGroupExpandViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image has no click binding of its own, so clicks on it reach the handler only if they
    // fall through to the root view.
    target.imageView = finder.findRequiredViewAsType(source, R.id.img_video_picture, "field 'imageView'", FixedScaleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.imageView = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
