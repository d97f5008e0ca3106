/*
 * Binds the register widget's views to a RegisterWidget's fields by id and routes clicks on the
 * action button to its onClickedView. The constructor looks up every view as required, so a
 * missing id or a wrong view type fails there. unbind reverses each assignment, detaches the click
 * listener and may be called only once per binding.
 */
package cn.brasatra.app.content.user.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class RegisterWidgetBinding<T extends RegisterWidget> implements Unbinder {
  protected T target;

  private View actionView;

  public RegisterWidgetBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.widgetPhoneNumber = finder.findRequiredViewAsType(source, R.id.widget_phone_number, "field 'widgetPhoneNumber'", InputPhoneNumberWidget.class);
    target.widgetSmsCode = finder.findRequiredViewAsType(source, R.id.widget_sms_code, "field 'widgetSmsCode'", InputSmsCodeWidget.class);
    target.widgetPassword = finder.findRequiredViewAsType(source, R.id.widget_password, "field 'widgetPassword'", InputPasswordWidget.class);
    target.textGetViceCode = finder.findRequiredViewAsType(source, R.id.text_voice_code, "field 'textGetViceCode'", TextView.class);
    View view;
    // The view is also kept in actionView so that unbind can remove its listener after the
    // target's field has been cleared.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClickedView'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    actionView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first unbind, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.widgetPhoneNumber = null;
    target.widgetSmsCode = null;
    target.widgetPassword = null;
    target.textGetViceCode = null;
    target.btnAction = null;
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
