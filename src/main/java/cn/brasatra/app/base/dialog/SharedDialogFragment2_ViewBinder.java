/*
 * Binding entry point for SharedDialogFragment2: bind delegates to bindFragment, which creates a
 * SharedDialogFragment2Binding for the fragment and source and returns it as the Unbinder.
 */
package cn.brasatra.app.base.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 弹出选择平台
 */
public final class SharedDialogFragment2_ViewBinder implements ViewBinder<SharedDialogFragment2> {
  @Override
  public Unbinder bind(Finder finder, SharedDialogFragment2 fragment, Object source) {
    return bindFragment(finder, fragment, source);
  }

  public Unbinder bindFragment(Finder finder, SharedDialogFragment2 fragment, Object source) {
    SharedDialogFragment2Binding<SharedDialogFragment2> viewBinding = new SharedDialogFragment2Binding<>(fragment, finder, source);

    return viewBinding;
  }
}
