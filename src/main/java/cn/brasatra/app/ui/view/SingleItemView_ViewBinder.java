/*
 * Connects ButterKnife to SingleItemView: bind passes the finder, target and source to
 * createUnbinder, which returns a new SingleItemViewBinder built from them as the Unbinder.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleItemView_ViewBinder implements ViewBinder<SingleItemView> {
  @Override
  public Unbinder bind(Finder finder, SingleItemView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SingleItemView target, Object source) {
    return new SingleItemViewBinder<>(target, finder, source);
  }
}
