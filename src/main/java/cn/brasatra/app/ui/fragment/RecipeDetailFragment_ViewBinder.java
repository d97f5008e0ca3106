/*
 * Butter Knife ViewBinder for RecipeDetailFragment. bind delegates to createUnbinder, which
 * returns a RecipeDetailUnbinder built from the fragment, the finder and the source.
 */
package cn.brasatra.app.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailFragment_ViewBinder implements ViewBinder<RecipeDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RecipeDetailFragment target, Object source) {
    return new RecipeDetailUnbinder<>(target, finder, source);
  }
}
