/*
 * Binds a scan-record detail row holder to its views by creating a UserScanDetailUnbinder, which
 * is returned so the caller can release the bindings later.
 */
package cn.brasatra.app.content.user.userScanList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserScanListAdapter$UserScanDetailViewHolder_ViewBinder implements ViewBinder<UserScanListAdapter.UserScanDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserScanListAdapter.UserScanDetailViewHolder target, Object source) {
    return new UserScanDetailUnbinder<>(target, finder, source);
  }
}
