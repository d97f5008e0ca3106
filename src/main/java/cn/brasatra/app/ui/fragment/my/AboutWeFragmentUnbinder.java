/*
 * Binds and later clears AboutWeFragment's textAppVersion field. The constructor writes the
 * TextView it finds into the fragment, and unbind sets it back to null.
 */
package cn.brasatra.app.ui.fragment.my;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AboutWeFragmentUnbinder<T extends AboutWeFragment> implements Unbinder {
  protected T target;

  public AboutWeFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.textAppVersion = finder.findRequiredViewAsType(source, R.id.text_app_version, "field 'textAppVersion'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textAppVersion = null;

    this.target = null;
  }
}
