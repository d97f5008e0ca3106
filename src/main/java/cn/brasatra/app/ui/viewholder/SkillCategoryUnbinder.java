/*
 * Finds the root layout and the skill-category pager in a source and stores them on a
 * SkillCategoryRecyclerViewHolder, with no click bindings; each lookup throws on a missing or
 * wrongly typed view.
 */
package cn.brasatra.app.ui.viewholder;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.MyViewPager;

/**
 * Binds the @BindView fields of SkillCategoryRecyclerViewHolder;
 * unbind() clears them.
 */
public class SkillCategoryUnbinder<T extends SkillCategoryRecyclerViewHolder> implements Unbinder {
  protected T target;

  public SkillCategoryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager_skill_category, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
