/*
 * Adapts the untyped ButterKnife bind call to AskDetailFragment and returns the binder whose
 * unbind clears the fragment's view fields.
 */
package cn.brasatra.app.content.ask.askDetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target must be an AskDetailFragment, or this cast throws ClassCastException.
    return bindFragment(finder, (AskDetailFragment)target, source);
  }

  public Unbinder bindFragment(Finder finder, AskDetailFragment target, Object source) {
    return new AskDetailFragmentBinder<>(target, finder, source);
  }
}
