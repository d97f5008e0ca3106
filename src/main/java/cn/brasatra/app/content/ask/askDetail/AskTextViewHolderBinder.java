/*
 * Binds a text row holder's title and content TextViews from the given source, failing at bind
 * time if either id is missing. unbind nulls both fields, and a second call throws.
 */
package cn.brasatra.app.content.ask.askDetail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AskTextViewHolderBinder<T extends AskDetailAdapter.AskTextRecyclerViewHolder> implements Unbinder {
  protected T target;

  public AskTextViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field \'textTitle\'", TextView.class);
    target.textContent = finder.findRequiredViewAsType(source, R.id.text_content, "field \'textContent\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target already cleared means unbind ran before; that is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textContent = null;

    this.target = null;
  }
}
