/*
 * Binds a RegisterFragment to a view source by creating a RegisterFragmentUnbinder, which the
 * caller keeps so it can release the bindings later.
 */
package cn.brasatra.app.content.user.userRegister;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<RegisterFragment> {
  @Override
  public Unbinder bind(Finder finder, RegisterFragment target, Object source) {
    return new RegisterFragmentUnbinder<>(target, finder, source);
  }
}
