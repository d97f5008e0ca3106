/*
 * ButterKnife's entry point for InputSmsCodeWidget. Each bind call builds a fresh
 * InputSmsCodeWidgetUnbinder from the target, finder and source and returns it, so the caller
 * keeps that object to undo the binding.
 */
package cn.brasatra.app.content.user.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the InputSmsCodeWidgetUnbinder that binds views to the target.
 */
public final class InputSmsCodeWidget_ViewBinder implements ViewBinder<cn.brasatra.app.content.user.widget.InputSmsCodeWidget> {
  @Override
  public Unbinder bind(Finder finder, cn.brasatra.app.content.user.widget.InputSmsCodeWidget target, Object source) {
    return new cn.brasatra.app.content.user.widget.InputSmsCodeWidgetUnbinder<>(target, finder, source);
  }
}
