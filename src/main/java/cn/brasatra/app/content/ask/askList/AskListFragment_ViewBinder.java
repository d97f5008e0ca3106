/*
 * Lets ButterKnife bind an AskListFragment: bind delegates to bindFragment, which returns a new
 * AskListFragmentUnbinder whose constructor does the lookups.
 */
package cn.brasatra.app.content.ask.askList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskListFragment_ViewBinder implements ViewBinder<AskListFragment> {
  @Override
  public Unbinder bind(Finder finder, AskListFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, AskListFragment target, Object source) {
    return new AskListFragmentUnbinder<>(target, finder, source);
  }
}
