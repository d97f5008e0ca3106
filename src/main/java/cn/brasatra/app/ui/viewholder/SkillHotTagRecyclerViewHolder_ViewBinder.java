/*
 * Lets ButterKnife bind a SkillHotTagRecyclerViewHolder by returning a SkillHotTagUnbinder built
 * from the target, the view finder and the source object.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkillHotTagRecyclerViewHolder_ViewBinder implements ViewBinder<SkillHotTagRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SkillHotTagRecyclerViewHolder target, Object source) {
    return new SkillHotTagUnbinder<>(target, finder, source);
  }
}
