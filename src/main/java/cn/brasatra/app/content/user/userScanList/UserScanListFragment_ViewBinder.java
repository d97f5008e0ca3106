/*
 * Entry point for Butter Knife: casts the target to UserScanListFragment and returns an unbinder
 * whose constructor performs the binding.
 */
package cn.brasatra.app.content.user.userScanList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserScanListFragment_ViewBinder
  implements ViewBinder
{
  public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2)
  {
    // A target of any other type fails here with ClassCastException.
    return createUnbinder(paramFinder, (UserScanListFragment)paramObject1, paramObject2);
  }

  public Unbinder createUnbinder(Finder paramFinder, UserScanListFragment paramUserScanListFragment, Object paramObject)
  {
    return new UserScanListFragmentUnbinder<>(paramUserScanListFragment, paramFinder, paramObject);
  }
}
