/*
 * Binds a scan-record group header holder to its views by creating a UserScanGroupUnbinder, which
 * is returned so the caller can release the bindings later.
 */
package cn.brasatra.app.content.user.userScanList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserScanListAdapter$UserScanGroupViewHolder_ViewBinder implements ViewBinder<UserScanListAdapter.UserScanGroupViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserScanListAdapter.UserScanGroupViewHolder target, Object source) {
    return new UserScanGroupUnbinder<>(target, finder, source);
  }
}
