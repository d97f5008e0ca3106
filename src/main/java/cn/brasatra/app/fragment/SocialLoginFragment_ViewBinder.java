/*
 * Butter Knife view binder for SocialLoginFragment. bind forwards to bindFragment, which wraps the
 * target, finder and source in a new SocialLoginFragmentBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SocialLoginFragment_ViewBinder implements ViewBinder<SocialLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, SocialLoginFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, SocialLoginFragment target, Object source) {
    Unbinder unbinder = new SocialLoginFragmentBinder<>(target, finder, source);
    return unbinder;
  }
}
