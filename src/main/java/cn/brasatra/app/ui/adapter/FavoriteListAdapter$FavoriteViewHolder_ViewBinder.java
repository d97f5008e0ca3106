/*
 * Lets ButterKnife bind FavoriteViewHolder's views and click handlers by passing target, finder
 * and source to FavoriteViewHolderBinding and returning its Unbinder.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteListAdapter$FavoriteViewHolder_ViewBinder
  implements ViewBinder<FavoriteListAdapter.FavoriteViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FavoriteListAdapter.FavoriteViewHolder target, Object source) {
    return new FavoriteViewHolderBinding<>(target, finder, source);
  }
}
