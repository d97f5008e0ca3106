/*
 * Butter Knife binder for UpdateUserInfoFragment: bind only forwards to createUnbinder, which
 * returns a new UpdateUserInfoFragment_ViewBinding built from the same target, finder and source.
 */
package cn.brasatra.app.content.user.modifyUser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateUserInfoFragment_ViewBinder implements ViewBinder<UpdateUserInfoFragment> {
  @Override public Unbinder bind(Finder finder, UpdateUserInfoFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, UpdateUserInfoFragment target, Object source) {
    return new UpdateUserInfoFragment_ViewBinding<>(target, finder, source);
  }
}
