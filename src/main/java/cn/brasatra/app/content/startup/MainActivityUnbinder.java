/*
 * Assigns the required tab host view from source to the activity's mTabHost when constructed;
 * unbind clears that field and the target, so a second unbind throws IllegalStateException.
 */
package cn.brasatra.app.content.startup;

import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabHost = finder.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabHost = null;

    this.target = null;
  }
}
