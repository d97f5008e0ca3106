package cn.brasatra.app.content.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder that hands view and click binding for ShopFragment to
 * ShopFragmentUnbinder.
 */
public final class ShopFragment_ViewBinder implements ViewBinder<ShopFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShopFragment target, Object source) {
    return new ShopFragmentUnbinder<>(target, finder, source);
  }
}
