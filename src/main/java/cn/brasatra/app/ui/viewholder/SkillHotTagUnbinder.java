/*
 * Finds the hot-tag grid in a source and stores it on a SkillHotTagRecyclerViewHolder; the lookup
 * throws if the view is missing or is not a FixedGridView.
 */
package cn.brasatra.app.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedGridView;

/**
 * Binds the @BindView fields of SkillHotTagRecyclerViewHolder;
 * unbind() clears them.
 */
public class SkillHotTagUnbinder<T extends SkillHotTagRecyclerViewHolder> implements Unbinder {
  protected T target;

  public SkillHotTagUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mGridView = finder.findRequiredViewAsType(source, R.id.grid_hot_tags, "field 'mGridView'", FixedGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;

    this.target = null;
  }
}
