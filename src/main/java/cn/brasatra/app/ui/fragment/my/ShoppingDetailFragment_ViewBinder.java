/*
 * ButterKnife ViewBinder for ShoppingDetailFragment: bind builds a ShoppingDetailFragmentUnbinder
 * over the target, finder and source and returns it as the Unbinder.
 */
package cn.brasatra.app.ui.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingDetailFragment_ViewBinder implements ViewBinder<ShoppingDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ShoppingDetailFragment target, Object source) {
    return new ShoppingDetailFragmentUnbinder<>(target, finder, source);
  }
}
