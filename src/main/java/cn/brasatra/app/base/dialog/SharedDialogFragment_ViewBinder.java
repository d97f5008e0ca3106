/*
 * Binding entry point for SharedDialogFragment: bind delegates to bindFragment, which creates a
 * SharedDialogFragmentBinding for the fragment and source and returns it as its Unbinder.
 */
package cn.brasatra.app.base.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 底部分享fragment dialog 绑定
 */
public final class SharedDialogFragment_ViewBinder implements ViewBinder<SharedDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, SharedDialogFragment fragment, Object source) {
    return bindFragment(finder, fragment, source);
  }

  public Unbinder bindFragment(Finder finder, SharedDialogFragment fragment, Object source) {
    SharedDialogFragmentBinding<SharedDialogFragment> viewBinding = new SharedDialogFragmentBinding<>(fragment, finder, source);

    return viewBinding;
  }
}
