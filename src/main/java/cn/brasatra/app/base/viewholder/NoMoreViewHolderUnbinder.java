/*
 * Assigns the required text_more TextView to the holder when constructed and clears it on unbind.
 * Since target is then null, a repeat unbind throws IllegalStateException.
 */
package cn.brasatra.app.base.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class NoMoreViewHolderUnbinder<T extends NoMoreViewHolder> implements Unbinder {
  protected T target;

  public NoMoreViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.moreTextView = finder.findRequiredViewAsType(source, R.id.text_more, "field 'moreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreTextView = null;

    target = null;
  }
}
