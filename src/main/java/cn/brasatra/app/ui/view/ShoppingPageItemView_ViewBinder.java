/*
 * Connects ButterKnife to ShoppingPageItemView: bind passes the finder, target and source to
 * createUnbinder, which returns a new ShoppingPageItemViewBinder built from them as the Unbinder.
 */
package cn.brasatra.app.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingPageItemView_ViewBinder implements ViewBinder<ShoppingPageItemView> {
  @Override
  public Unbinder bind(Finder finder, ShoppingPageItemView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShoppingPageItemView target, Object source) {
    return new ShoppingPageItemViewBinder<>(target, finder, source);
  }
}
