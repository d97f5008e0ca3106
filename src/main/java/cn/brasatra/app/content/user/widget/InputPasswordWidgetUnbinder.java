/*
 * Binds an InputPasswordWidget's edit text, eye image and clear image to its fields, and routes
 * clicks on the two images to its onClickedView. The constructor stores both clickable views
 * privately so that unbind can remove their listeners after nulling the target's fields. A second
 * unbind throws IllegalStateException, because target is cleared at the end of the first.
 */
package cn.brasatra.app.content.user.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class InputPasswordWidgetUnbinder<T extends InputPasswordWidget> implements Unbinder {
  protected T target;

  private View eyeClickView;

  private View clearClickView;

  public InputPasswordWidgetUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The edit text only needs a typed reference and no click handler, so it is found and cast in
    // a single call.
    target.inputEditText = finder.findRequiredViewAsType(source, R.id.edit_input_password, "field 'inputEditText'", EditText.class);
    View eyeView = finder.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onClickedView'");
    target.imgEye = finder.castView(eyeView, R.id.img_eye, "field 'imgEye'", ImageView.class);
    eyeClickView = eyeView;
    eyeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The eye and the clear image both call onClickedView, which has to branch on the clicked
    // view's id.
    View clearView = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClickedView'");
    target.imgClear = finder.castView(clearView, R.id.img_clear, "field 'imgClear'", ImageView.class);
    clearClickView = clearView;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a repeated unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEditText = null;
    target.imgEye = null;
    target.imgClear = null;

    // The stored click views are still needed here because the target's own fields have just been
    // nulled.
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;

    this.target = null;
  }
}
