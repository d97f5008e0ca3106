/*
 * Connects AskDetailFragment to ButterKnife's ViewBinder contract: bind hands off to
 * createUnbinder, which builds an AskDetailUnbinder from the target, finder and source object.
 */
package cn.brasatra.app.fragment.ask;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AskDetailFragment_ViewBinder implements ViewBinder<AskDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, AskDetailFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AskDetailFragment target,
      Object source) {
    return new AskDetailUnbinder<>(target, finder, source);
  }
}
