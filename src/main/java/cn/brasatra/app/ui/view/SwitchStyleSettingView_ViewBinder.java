/*
 * Gives ButterKnife a SwitchStyleSettingViewBinder for the target view; calling unbind on the
 * returned Unbinder releases those bindings.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwitchStyleSettingView_ViewBinder implements ViewBinder<SwitchStyleSettingView> {
  @Override public Unbinder bind(final Finder finder, final SwitchStyleSettingView target, Object source) {
    return new SwitchStyleSettingViewBinder(target, finder, source);
  }
}
