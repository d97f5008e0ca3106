/*
 * Gives ButterKnife a binder for SuggestionFragment. bind forwards to createUnbinder, which wraps
 * the target, finder and source in a SuggestionFragmentBinding and returns it as the Unbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionFragment_ViewBinder implements ViewBinder<SuggestionFragment> {
  @Override
  public Unbinder bind(Finder finder, SuggestionFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SuggestionFragment target, Object source) {
    return new SuggestionFragmentBinding<>(target, finder, source);
  }
}
