/*
 * Gives ButterKnife a SocialLoginFragment_Unbinder for the fragment; that constructor performs all
 * the view lookups and listener wiring.
 */
package cn.brasatra.app.content.user.userLogin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SocialLoginFragment_ViewBinder implements ViewBinder<SocialLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, SocialLoginFragment target, Object source) {
    return new SocialLoginFragment_Unbinder<>(target, finder, source);
  }
}
