/*
 * Looks up the title text and SwitchView of a FollowSwitchView when constructed and writes them
 * into its fields; unbind nulls those fields and then the target.
 */
package cn.brasatra.app.ui.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class FollowSwitchViewUnbinder<T extends FollowSwitchView> implements Unbinder {
  protected T target;

  public FollowSwitchViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.textLeftTitle = finder.findRequiredViewAsType(source, R.id.text_left_title, "field 'textLeftTitle'", TextView.class);
    target.switchButton = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first call nulls target, so any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLeftTitle = null;
    target.switchButton = null;

    this.target = null;
  }
}
