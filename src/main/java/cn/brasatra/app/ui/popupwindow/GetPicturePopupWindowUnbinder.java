/*
 * Wires debounced clicks on the take-photo, album and background views of a GetPicturePopupWindow
 * to its onClick, passing the clicked view so the id switch there picks the action. No fields of
 * the target are assigned. The three views are kept here only so unbind can detach their
 * listeners.
 */
package cn.brasatra.app.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class GetPicturePopupWindowUnbinder<T extends GetPicturePopupWindow> implements Unbinder {
  protected T target;

  private View takePhotoView;

  private View selectAlbumView;

  private View relativeBgView;

  public GetPicturePopupWindowUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails through the Finder when the id is missing, so the layout must contain all
    // three views.
    view = finder.findRequiredView(source, R.id.btn_take_photo, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_select_album, "method 'onClick'");
    selectAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_bg, "method 'onClick'");
    relativeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;

    selectAlbumView.setOnClickListener(null);
    selectAlbumView = null;

    relativeBgView.setOnClickListener(null);
    relativeBgView = null;

    this.target = null;
  }
}
