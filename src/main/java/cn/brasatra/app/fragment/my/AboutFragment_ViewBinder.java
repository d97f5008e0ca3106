/*
 * Creates the ButterKnife unbinder for AboutFragment, handing it the target fragment, the finder
 * and the binding source.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment_ViewBinder implements ViewBinder<AboutFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutFragment target, Object source) {
    return new AboutFragmentUnbinder<>(target, finder, source);
  }
}
