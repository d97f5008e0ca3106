/*
 * Lets ButterKnife bind FavoriteVideoListFragment's views by casting the target and building a
 * FavoriteVideoListFragmentBinding from the target, finder and source.
 */
package cn.brasatra.app.content.favorite.favoriteVideoList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteVideoListFragment_ViewBinder implements ViewBinder {

  @Override 
  public Unbinder bind(Finder finder, Object target, Object source) {
    // If ButterKnife passes any other target type, this cast throws.
    return bindFragment(finder, (FavoriteVideoListFragment)target, source);
  }

  public Unbinder bindFragment(Finder finder, FavoriteVideoListFragment target, Object source) {
    return new FavoriteVideoListFragmentBinding<>(target, finder, source);
  }
}
