/*
 * Butter Knife entry point for favorite row holders: it builds a
 * UserFavoriteDetailViewHolderBinder, and the returned Unbinder is what later releases that
 * holder's bindings.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFavoriteListAdapter$UserFavoriteDetailViewHolder_ViewBinder implements ViewBinder<UserFavoriteListAdapter.UserFavoriteDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserFavoriteListAdapter.UserFavoriteDetailViewHolder target,
      Object source) {
    return new UserFavoriteDetailViewHolderBinder<>(target, finder, source);
  }
}
