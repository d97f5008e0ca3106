/*
 * Butter Knife view binder for MobileLoginFragment. bind forwards to bindFragment, which wraps the
 * target, finder and source in a new MobileLoginFragmentBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MobileLoginFragment_ViewBinder implements ViewBinder<MobileLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, MobileLoginFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, MobileLoginFragment target, Object source) {
    Unbinder unbinder = new MobileLoginFragmentBinder<>(target, finder, source);
    return unbinder;
  }
}
