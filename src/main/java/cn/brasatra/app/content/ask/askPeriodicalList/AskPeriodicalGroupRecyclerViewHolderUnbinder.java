/*
 * Binds the four views of an AskPeriodicalGroupRecyclerViewHolder from its item view and clears
 * them on unbind, which may run only once.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AskPeriodicalGroupRecyclerViewHolderUnbinder<T extends AskPeriodicalGroupRecyclerViewHolder> implements Unbinder {
  protected T target;

  public AskPeriodicalGroupRecyclerViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The divider is bound as a plain View, so it needs no type cast.
    target.dividingView = finder.findRequiredView(source, R.id.view_vertical_dividing, "field 'dividingView'");
    // Each lookup fails with an error naming the field if its id is missing or the view has the
    // wrong type.
    target.mGroupTitleTextView = finder.findRequiredViewAsType(source, R.id.text_group_title, "field 'mGroupTitleTextView'", TextView.class);
    target.mDateTextView = finder.findRequiredViewAsType(source, R.id.text_date, "field 'mDateTextView'", TextView.class);
    target.mDescTextView = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'mDescTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dividingView = null;
    target.mGroupTitleTextView = null;
    target.mDateTextView = null;
    target.mDescTextView = null;

    this.target = null;
  }
}
