/*
 * Connects NormalDialogFragment to ButterKnife's ViewBinder contract: bind passes straight to
 * createUnbinder, which returns a NormalDialogUnbinder made from the target, finder and source
 * object.
 */
package cn.brasatra.app.fragment.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalDialogFragment_ViewBinder implements ViewBinder<NormalDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, NormalDialogFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NormalDialogFragment target,
      Object source) {
    return new NormalDialogUnbinder<>(target, finder, source);
  }
}
