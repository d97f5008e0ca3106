/*
 * Looks up two required views of a TagListAdapter.TagRecyclerViewHolder once, at construction, and
 * writes them into its fields. unbind nulls those fields and its own target, so it works exactly
 * once.
 */
package cn.brasatra.app.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedGridView;

/**
 * Binds the @BindView fields of TagListAdapter.TagRecyclerViewHolder;
 * unbind() clears them.
 */
public class TagUnbinder<T extends TagListAdapter.TagRecyclerViewHolder> implements Unbinder {
  protected T target;

  public TagUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.textCategoryTitle = finder.findRequiredViewAsType(source, R.id.text_category_title, "field 'textCategoryTitle'", TextView.class);
    target.gridTags = finder.findRequiredViewAsType(source, R.id.grid_tags, "field 'gridTags'", FixedGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCategoryTitle = null;
    target.gridTags = null;

    this.target = null;
  }
}
