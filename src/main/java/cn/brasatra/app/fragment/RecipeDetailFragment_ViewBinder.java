/*
 * Butter Knife view binder for RecipeDetailFragment. bind forwards to bindFragment, which wraps
 * the target, finder and source in a new RecipeDetailFragmentBinder and returns it as the
 * Unbinder.
 */
package cn.brasatra.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailFragment_ViewBinder implements ViewBinder<RecipeDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, RecipeDetailFragment target, Object source) {
    Unbinder unbinder = new RecipeDetailFragmentBinder<>(target, finder, source);
    return unbinder;
  }
}
