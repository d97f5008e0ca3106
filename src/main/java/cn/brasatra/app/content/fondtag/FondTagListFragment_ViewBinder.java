/*
 * Entry point Butter Knife calls to bind a FondTagListFragment; it returns the unbinder, whose
 * constructor performs the view lookups.
 */
package cn.brasatra.app.content.fondtag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FondTagListFragment_ViewBinder implements ViewBinder<FondTagListFragment> {
  @Override public Unbinder bind(Finder finder, FondTagListFragment target, Object source) {
    return new FondTagListFragmentUnbinder<>(target, finder, source);
  }
}
