/*
 * Butter Knife entry point for a tip category row. Binding a view holder creates a
 * TipCategoryViewHolder_Unbinder, whose constructor looks up the views and wires the click, and
 * which undoes both on unbind.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipCategoryAdapter$TipCategoryViewHolder_ViewBinder implements ViewBinder<TipCategoryAdapter.TipCategoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TipCategoryAdapter.TipCategoryViewHolder target, Object source) {
    return new TipCategoryViewHolder_Unbinder<>(target, finder, source);
  }
}
