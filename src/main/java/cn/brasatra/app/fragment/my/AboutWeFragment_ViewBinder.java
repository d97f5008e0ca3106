/*
 * Creates the ButterKnife unbinder for AboutWeFragment from the target fragment, the finder and
 * the binding source.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutWeFragment_ViewBinder implements ViewBinder<AboutWeFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutWeFragment target, Object source) {
    return new AboutWeFragmentUnbinder<>(target, finder, source);
  }
}
