/*
 * Gives ButterKnife a binder for ShoppingDetailFragment. bind forwards to createUnbinder, which
 * wraps the target, finder and source in a ShoppingDetailFragmentBinding and returns it as the
 * Unbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingDetailFragment_ViewBinder implements ViewBinder<ShoppingDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ShoppingDetailFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShoppingDetailFragment target, Object source) {
    return new ShoppingDetailFragmentBinding<>(target, finder, source);
  }
}
