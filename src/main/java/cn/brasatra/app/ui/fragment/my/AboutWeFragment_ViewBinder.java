/*
 * Butter Knife entry point for AboutWeFragment: bind returns a new AboutWeFragmentUnbinder, which
 * fills the field while it is being constructed.
 */
package cn.brasatra.app.ui.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutWeFragment_ViewBinder implements ViewBinder<AboutWeFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutWeFragment target, Object source) {
    return new AboutWeFragmentUnbinder<>(target, finder, source);
  }
}
