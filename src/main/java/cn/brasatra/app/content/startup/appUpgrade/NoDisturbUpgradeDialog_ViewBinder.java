/*
 * Connects the upgrade dialog to ButterKnife: bind returns an unbinder created from the target
 * dialog, the finder and the source object it searches for views.
 */
package cn.brasatra.app.content.startup.appUpgrade;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoDisturbUpgradeDialog_ViewBinder implements ViewBinder<NoDisturbUpgradeDialog> {
  @Override
  public Unbinder bind(Finder finder, NoDisturbUpgradeDialog target, Object source) {
    return new NoDisturbUpgradeDialogUnbinder<>(target, finder, source);
  }
}
