/*
 * Binds an InputSmsCodeWidget's code edit text and its SmsCodeTextView button to the widget's
 * fields, with no click handlers. unbind nulls both fields and throws IllegalStateException if it
 * is called again.
 */
package cn.brasatra.app.content.user.widget;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SmsCodeTextView;

public class InputSmsCodeWidgetUnbinder<T extends InputSmsCodeWidget> implements Unbinder {
  protected T target;

  public InputSmsCodeWidgetUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.inputEditText = finder.findRequiredViewAsType(source, R.id.edit_input_code, "field 'inputEditText'", EditText.class);
    // The button's clicks are not wired here, so any click handling has to be set on the
    // SmsCodeTextView elsewhere.
    target.smsCodeWidget = finder.findRequiredViewAsType(source, R.id.btn_get_sms_code, "field 'smsCodeWidget'", SmsCodeTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEditText = null;
    target.smsCodeWidget = null;

    this.target = null;
  }
}
