/*
 * Connects ButterKnife to NormalDialogFragment: bind passes the target, Finder and source to a new
 * NormalDialogFragmentUnbinder and returns it.
 */
package cn.brasatra.app.ui.fragment.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NormalDialogFragment_ViewBinder implements ViewBinder<NormalDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, NormalDialogFragment target, Object source) {
    return new NormalDialogFragmentUnbinder<>(target, finder, source);
  }
}
