/*
 * Looks up the header's title view in the source and stores it on the holder. unbind clears that
 * field and the target reference, and a second unbind throws IllegalStateException because target
 * is then null.
 */
package cn.brasatra.app.content.search.searchResult;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class HeaderViewHolderUnbinder<T extends TagSearchResultAdapter.TagResultHeaderRecyclerViewHolder> implements Unbinder {
  protected T target;

  public HeaderViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTextView = finder.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;

    this.target = null;
  }
}
