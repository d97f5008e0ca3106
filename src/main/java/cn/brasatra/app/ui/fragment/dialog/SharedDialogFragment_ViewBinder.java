/*
 * Connects ButterKnife to SharedDialogFragment: bind passes the target, Finder and source to a new
 * SharedDialogFragmentUnbinder and returns it.
 */
package cn.brasatra.app.ui.fragment.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedDialogFragment_ViewBinder implements ViewBinder<SharedDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, SharedDialogFragment target, Object source) {
    return new SharedDialogFragmentUnbinder<>(target, finder, source);
  }
}
