/*
 * Binds a SwitchStyleSettingView's left title text and its SwitchView by id, and clears both on
 * unbind().
 */
package cn.brasatra.app.ui.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SwitchStyleSettingViewBinder<T extends SwitchStyleSettingView> implements Unbinder {
  protected T target;

  public SwitchStyleSettingViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.textLeftTitle = finder.findRequiredViewAsType(source, R.id.text_left_title, "field 'textLeftTitle'", TextView.class);
    // The switch is cast to SwitchView, so the layout must use that class under this id or
    // construction fails.
    target.switchButton = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLeftTitle = null;
    target.switchButton = null;

    this.target = null;
  }
}
