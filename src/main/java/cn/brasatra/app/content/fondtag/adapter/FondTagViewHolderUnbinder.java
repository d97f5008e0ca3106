/*
 * Fills a tag category holder's two view fields from the source when constructed, and the finder
 * fails if either view is missing. unbind clears those fields and drops the target, so a second
 * call throws IllegalStateException.
 */
package cn.brasatra.app.content.fondtag.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedGridView;

public class FondTagViewHolderUnbinder<T extends FondTagListAdapter.TagRecyclerViewHolder> implements Unbinder {
  protected T target;

  public FondTagViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.textCategoryTitle = finder.findRequiredViewAsType(source, R.id.text_category_title, "field 'textCategoryTitle'", TextView.class);
    target.gridTags = finder.findRequiredViewAsType(source, R.id.grid_tags, "field 'gridTags'", FixedGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textCategoryTitle = null;
    target.gridTags = null;

    this.target = null;
  }
}
