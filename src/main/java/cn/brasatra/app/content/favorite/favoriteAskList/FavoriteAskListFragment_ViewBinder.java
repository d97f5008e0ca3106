/*
 * Connects FavoriteAskListFragment to ButterKnife by casting the target and creating a
 * FavoriteAskListFragmentBinding, which holds the fragment's bound views.
 */
package cn.brasatra.app.content.favorite.favoriteAskList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteAskListFragment_ViewBinder implements ViewBinder {

  @Override 
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast fails if ButterKnife hands this binder any other type.
    return bindFragment(finder, (FavoriteAskListFragment)target, source);
  }

  public Unbinder bindFragment(Finder finder, FavoriteAskListFragment target, Object source) {
    return new FavoriteAskListFragmentBinding<>(target, finder, source);
  }
}
