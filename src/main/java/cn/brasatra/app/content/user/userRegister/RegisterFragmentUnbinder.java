/*
 * Connects a RegisterFragment to its layout. The constructor looks up the register widget into the
 * fragment's field and routes root-view clicks to onClickedView, and unbind undoes both. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package cn.brasatra.app.content.user.userRegister;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.widget.RegisterWidget;

public class RegisterFragmentUnbinder<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View rootView;

  public RegisterFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.widgetRegister = finder.findRequiredViewAsType(source, R.id.widget_register, "field 'widgetRegister'", RegisterWidget.class);
    view = finder.findRequiredView(source, R.id.root_view, "method 'onClickedView'");
    rootView = view;
    // A debouncing listener, so rapid repeated taps lead to a single onClickedView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.widgetRegister = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
