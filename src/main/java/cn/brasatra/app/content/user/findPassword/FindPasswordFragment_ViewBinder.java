/*
 * Butter Knife binder for FindPasswordFragment: bind only delegates to createUnbinder, which
 * builds a FindPasswordUnbinder that looks up the fragment's views and attaches its click handler.
 */
package cn.brasatra.app.content.user.findPassword;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPasswordFragment_ViewBinder implements ViewBinder<FindPasswordFragment> {
  @Override public Unbinder bind(Finder finder, FindPasswordFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FindPasswordFragment target, Object source) {
    return new FindPasswordUnbinder<>(target, finder, source);
  }
}
