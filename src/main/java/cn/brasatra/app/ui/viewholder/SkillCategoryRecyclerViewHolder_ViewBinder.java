package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a SkillCategoryRecyclerViewHolder by returning a SkillCategoryUnbinder
 * built from the target, the view finder and the source object.
 */
public final class SkillCategoryRecyclerViewHolder_ViewBinder implements ViewBinder<SkillCategoryRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SkillCategoryRecyclerViewHolder target, Object source) {
    return new SkillCategoryUnbinder<>(target, finder, source);
  }
}
