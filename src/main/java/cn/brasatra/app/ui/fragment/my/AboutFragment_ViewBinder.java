/*
 * Butter Knife entry point for AboutFragment: bind returns a new AboutFragmentUnbinder, which
 * wires the clicks while it is being constructed.
 */
package cn.brasatra.app.ui.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment_ViewBinder implements ViewBinder<AboutFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutFragment target, Object source) {
    return new AboutFragmentUnbinder<>(target, finder, source);
  }
}
