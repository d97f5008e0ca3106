/*
 * Gives ButterKnife a TopTitleBarView_ViewBinding for the target; the returned Unbinder is what
 * releases those bindings.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopTitleBarView_ViewBinder implements ViewBinder<TopTitleBarView> {
  @Override public Unbinder bind(final Finder finder, final TopTitleBarView target, Object source) {
    return new TopTitleBarView_ViewBinding(target, finder, source);
  }
}
