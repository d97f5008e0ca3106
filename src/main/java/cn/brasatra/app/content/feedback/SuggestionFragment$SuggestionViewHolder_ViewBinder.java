/*
 * ButterKnife ViewBinder for SuggestionFragment's row holder: bind builds a
 * SuggestionViewHolderUnbinder over the target, finder and source and returns it as the Unbinder.
 */
package cn.brasatra.app.content.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionFragment$SuggestionViewHolder_ViewBinder implements ViewBinder<SuggestionFragment.SuggestionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SuggestionFragment.SuggestionViewHolder target,
      Object source) {
    return new SuggestionViewHolderUnbinder<>(target, finder, source);
  }
}
