/*
 * Gives ButterKnife a binder for ShoppingListFragment. bind forwards to createUnbinder, which
 * wraps the target, finder and source in a ShoppingListFragmentBinding and returns it as the
 * Unbinder.
 */
package cn.brasatra.app.fragment.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingListFragment_ViewBinder implements ViewBinder<ShoppingListFragment> {
  @Override
  public Unbinder bind(Finder finder, ShoppingListFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShoppingListFragment target, Object source) {
    return new ShoppingListFragmentBinding<>(target, finder, source);
  }
}
