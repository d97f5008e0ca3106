/*
 * Connects ButterKnife view binding to ShopListAdapter.ShopRecyclerViewHolder: bind hands the
 * holder, the finder and the source to a new ShopUnbinder and returns it.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopListAdapter$ShopRecyclerViewHolder_ViewBinder
    implements ViewBinder<ShopListAdapter.ShopRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopListAdapter.ShopRecyclerViewHolder target, Object source) {
    return new ShopUnbinder<>(target, finder, source);
  }
}
