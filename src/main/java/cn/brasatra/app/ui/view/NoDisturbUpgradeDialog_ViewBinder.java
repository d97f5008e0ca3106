/*
 * Hooks NoDisturbUpgradeDialog into ButterKnife. bind just forwards to createUnbinder, which
 * builds a NoDisturbUpgradeDialogUnbinder from the target, the finder and the source, in that
 * order.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoDisturbUpgradeDialog_ViewBinder implements ViewBinder<NoDisturbUpgradeDialog> {
  @Override public Unbinder bind(final Finder finder, final NoDisturbUpgradeDialog target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final NoDisturbUpgradeDialog target,
      Object source) {
    return new NoDisturbUpgradeDialogUnbinder<>(target, finder, source);
  }
}
