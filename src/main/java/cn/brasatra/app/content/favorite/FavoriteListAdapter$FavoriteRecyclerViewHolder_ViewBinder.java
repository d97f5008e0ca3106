/*
 * Binds a FavoriteRecyclerViewHolder's views for ButterKnife by casting the untyped target and
 * handing it, with the finder and source, to a FavoriteRecyclerViewHolderBinding.
 */
package cn.brasatra.app.content.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteListAdapter$FavoriteRecyclerViewHolder_ViewBinder implements ViewBinder {

  @Override 
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast assumes ButterKnife only routes FavoriteRecyclerViewHolder instances to this
    // binder.
    return bindHolder(finder, (FavoriteListAdapter.FavoriteRecyclerViewHolder)target, source);
  }

  public Unbinder bindHolder(Finder finder, FavoriteListAdapter.FavoriteRecyclerViewHolder target, Object source) {
    return new FavoriteRecyclerViewHolderBinding<>(target, finder, source);
  }
}
