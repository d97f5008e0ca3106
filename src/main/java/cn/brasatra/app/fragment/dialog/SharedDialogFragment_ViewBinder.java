/*
 * Connects SharedDialogFragment to ButterKnife's ViewBinder contract: bind passes straight to
 * createUnbinder, which returns a SharedDialogUnbinder made from the target, finder and source
 * object.
 */
package cn.brasatra.app.fragment.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedDialogFragment_ViewBinder
    implements ViewBinder<SharedDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, SharedDialogFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SharedDialogFragment target,
      Object source) {
    return new SharedDialogUnbinder<>(target, finder, source);
  }
}
