/*
 * Gives ButterKnife a binder for SuggestionFragment's inner SuggestionViewHolder. bind forwards to
 * createUnbinder, which wraps the holder, finder and source in a SuggestionViewHolderBinding and
 * returns it as the Unbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionFragment$SuggestionViewHolder_ViewBinder implements ViewBinder<SuggestionFragment.SuggestionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SuggestionFragment.SuggestionViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SuggestionFragment.SuggestionViewHolder target,
      Object source) {
    return new SuggestionViewHolderBinding<>(target, finder, source);
  }
}
