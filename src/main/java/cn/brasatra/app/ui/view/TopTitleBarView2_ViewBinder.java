package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a TopTitleBarView2Binder; the returned Unbinder releases those bindings.
 */
public final class TopTitleBarView2_ViewBinder implements ViewBinder<TopTitleBarView2> {
  @Override public Unbinder bind(final Finder finder, final TopTitleBarView2 target, Object source) {
    return new TopTitleBarView2Binder(target, finder, source);
  }
}
