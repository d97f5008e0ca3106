/*
 * Binding entry point for NormalDialogFragment: bind delegates to bindFragment, which creates a
 * NormalDialogFragmentBinding for the fragment and source and returns it as the Unbinder.
 */
package cn.brasatra.app.base.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 普通对话框的绑定
 */
public final class NormalDialogFragment_ViewBinder implements ViewBinder<NormalDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, NormalDialogFragment fragment, Object source) {
    return bindFragment(finder, fragment, source);
  }

  public Unbinder bindFragment(Finder finder, NormalDialogFragment fragment, Object source) {
    NormalDialogFragmentBinding<NormalDialogFragment> viewBinding = new NormalDialogFragmentBinding<>(fragment, finder, source);

    return viewBinding;
  }
}
