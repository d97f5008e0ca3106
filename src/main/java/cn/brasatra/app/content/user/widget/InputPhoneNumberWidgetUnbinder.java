/*
 * Binds an InputPhoneNumberWidget's phone edit text and clear image, and routes clicks on the
 * image to its onClickedView. The clear image is also kept privately so unbind can remove its
 * listener after nulling the target's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package cn.brasatra.app.content.user.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class InputPhoneNumberWidgetUnbinder<T extends InputPhoneNumberWidget> implements Unbinder {
  protected T target;

  private View clearClickView;

  public InputPhoneNumberWidgetUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.inputEditText = finder.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'inputEditText'", EditText.class);
    // The field is named imgClearImageView, and the message string uses that name so a missing
    // img_clear view is reported against it.
    View clearView = finder.findRequiredView(source, R.id.img_clear, "field 'imgClearImageView' and method 'onClickedView'");
    target.imgClearImageView = finder.castView(clearView, R.id.img_clear, "field 'imgClearImageView'", ImageView.class);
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
    // target is null after the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEditText = null;
    target.imgClearImageView = null;

    clearClickView.setOnClickListener(null);
    clearClickView = null;

    this.target = null;
  }
}
