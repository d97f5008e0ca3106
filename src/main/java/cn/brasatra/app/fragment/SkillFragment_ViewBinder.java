/*
 * Butter Knife view binder for SkillFragment. bind forwards to bindFragment, which wraps the
 * target, finder and source in a new SkillFragmentBinder and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillFragment_ViewBinder implements ViewBinder<SkillFragment> {
  @Override
  public Unbinder bind(Finder finder, SkillFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, SkillFragment target, Object source) {
    Unbinder unbinder = new SkillFragmentBinder<>(target, finder, source);
    return unbinder;
  }
}
