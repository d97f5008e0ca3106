/*
 * Gives ButterKnife a PhoneLoginFragment_Unbinder for the fragment; that constructor performs all
 * the view lookups and click wiring.
 */
package cn.brasatra.app.content.user.userLogin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneLoginFragment_ViewBinder implements ViewBinder<PhoneLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, PhoneLoginFragment target, Object source) {
    return new PhoneLoginFragment_Unbinder<>(target, finder, source);
  }
}
