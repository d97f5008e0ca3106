/*
 * Butter Knife entry point for TipCategoryListFragment: binding creates its unbinder, which looks
 * up the title bar along with the base views.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipCategoryListFragment_ViewBinder implements ViewBinder<TipCategoryListFragment> {
  @Override
  public Unbinder bind(Finder finder, TipCategoryListFragment target, Object source) {
    return new TipCategoryListFragment_Unbinder<>(target, finder, source);
  }
}
