/*
 * Links the mobile login fragment to ButterKnife, returning an unbinder made from the target
 * fragment, the finder and the source.
 */
package cn.brasatra.app.content.user.userLogin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MobileLoginFragment_ViewBinder implements ViewBinder<MobileLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, MobileLoginFragment target, Object source) {
    return new MobileLoginFragmentUnbinder<>(target, finder, source);
  }
}
