/*
 * Butter Knife entry point for the favorites fragment; it returns a UserFavoriteListFragmentBinder
 * to use as the Unbinder.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFavoriteListFragment_ViewBinder implements ViewBinder<UserFavoriteListFragment> {
  @Override
  public Unbinder bind(Finder finder, UserFavoriteListFragment target, Object source) {
    return new UserFavoriteListFragmentBinder<>(target, finder, source);
  }
}
