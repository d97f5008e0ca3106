/*
 * Attaches the answer-name TextView of a preference answer row to its view holder, and sends
 * clicks on it to the holder's no-argument onClick. The same looked-up view serves as both the
 * field and the click source. It is also kept privately, so unbind() can remove the listener after
 * clearing the holder's field.
 */
package cn.brasatra.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields and the click handlers of PreferenceAnswerListAdapter.PreferenceItemRecyclerViewHolder;
 * unbind() clears them.
 */
public class AnswerItemUnbinder<T extends PreferenceAnswerListAdapter.PreferenceItemRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View textAnswerNameView;

  public AnswerItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text_answer_name, "field 'answerCheckedTextView' and method 'onClick'");
    target.answerCheckedTextView = finder.castView(view, R.id.text_answer_name, "field 'answerCheckedTextView'", TextView.class);
    textAnswerNameView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerCheckedTextView = null;

    // Removing the listener stops the view from keeping the holder reachable through the anonymous
    // listener, which captures target.
    textAnswerNameView.setOnClickListener(null);
    textAnswerNameView = null;

    this.target = null;
  }
}
