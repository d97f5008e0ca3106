/*
 * Binds a PreferenceItemPopupWindow to its content view. recycler becomes the recyclerView field,
 * and img_close becomes closeImageView plus a listener that calls the popup's no-argument onClick.
 * unbind clears both fields and detaches the listener through a private reference to img_close.
 */
package cn.brasatra.app.ui.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of PreferenceItemPopupWindow;
 * unbind() clears them.
 */
public class PreferenceItemUnbinder<T extends PreferenceItemPopupWindow> implements Unbinder {
  protected T target;

  private View imgCloseView;

  public PreferenceItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once and then cast to ImageView, so one view serves both the field and
    // the click binding.
    view = finder.findRequiredView(source, R.id.img_close, "field 'closeImageView' and method 'onClick'");
    target.closeImageView = finder.castView(view, R.id.img_close, "field 'closeImageView'", ImageView.class);
    imgCloseView = view;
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

    target.recyclerView = null;
    target.closeImageView = null;

    // This uses the private reference because closeImageView was nulled just above.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    this.target = null;
  }
}
