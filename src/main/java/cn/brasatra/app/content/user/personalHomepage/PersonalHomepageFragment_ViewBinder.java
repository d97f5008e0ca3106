/*
 * Binds a PersonalHomepageFragment: bind passes straight to bindFragment, which constructs a
 * PersonalHomepageFragmentBinder from the target, finder and source and returns it as the Unbinder
 * the caller keeps.
 */
package cn.brasatra.app.content.user.personalHomepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalHomepageFragment_ViewBinder implements ViewBinder<PersonalHomepageFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalHomepageFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, PersonalHomepageFragment target, Object source) {
    return new PersonalHomepageFragmentBinder<>(target, finder, source);
  }
}
