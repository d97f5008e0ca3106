/*
 * Connects a PhoneLoginFragment to its layout. The constructor looks up four views and assigns
 * them to the fragment's fields. It also puts ButterKnife debouncing click listeners on four
 * views, all of which forward to the fragment's onClick, where the view id picks the action.
 * unbind() nulls those fields, removes the listeners and drops the target, so calling it twice
 * throws IllegalStateException.
 */
package cn.brasatra.app.content.user.userLogin;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.widget.InputPasswordWidget;
import cn.brasatra.app.content.user.widget.InputPhoneNumberWidget;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class PhoneLoginFragment_Unbinder<T extends PhoneLoginFragment> implements Unbinder {
  protected T target;

  /**
   * The four click views are kept only so unbind() can remove their listeners.
   */
  private View btnLoginView;

  private View findPasswordView;

  private View registerView;

  private View rootView;

  public PhoneLoginFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each description string is what ButterKnife puts in its error if the view is missing or has
    // the wrong type.
    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
    target.widgetPhoneNumber = finder.findRequiredViewAsType(source, R.id.widget_phone_number, "field 'widgetPhoneNumber'", InputPhoneNumberWidget.class);
    target.widgetPassword = finder.findRequiredViewAsType(source, R.id.widget_password, "field 'widgetPassword'", InputPasswordWidget.class);
    // The login button is both a field and a click target. It is therefore found as a plain View,
    // cast for the field, and then given a listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_find_password, "method 'onClick'");
    findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBarView = null;
    target.widgetPhoneNumber = null;
    target.widgetPassword = null;
    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    findPasswordView.setOnClickListener(null);
    findPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
