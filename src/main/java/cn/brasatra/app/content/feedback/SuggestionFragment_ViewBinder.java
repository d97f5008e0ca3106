/*
 * Lets ButterKnife bind a SuggestionFragment by returning a SuggestionFragmentUnbinder built from
 * the target, the view finder and the source object.
 */
package cn.brasatra.app.content.feedback;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionFragment_ViewBinder implements ViewBinder<SuggestionFragment> {
  @Override
  public Unbinder bind(Finder finder, SuggestionFragment target, Object source) {
    return new SuggestionFragmentUnbinder<>(target, finder, source);
  }
}
