/*
 * Connects a history-row holder to its views. text_key_word goes into keyWordTextView and gets a
 * debounced click listener that calls onClickedView, while view_dividing_line goes into
 * dividingLineView with no listener. unbind clears both fields and the click listener, and may run
 * once.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class SearchHistoryKeyWordViewHolderUnbinder<T extends SearchHistoryListAdapter.SearchHistoryKeyWordRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View keyWordSource;

  public SearchHistoryKeyWordViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.text_key_word, "field 'keyWordTextView' and method 'onClickedView'");
    target.keyWordTextView = finder.castView(view, R.id.text_key_word, "field 'keyWordTextView'", TextView.class);
    keyWordSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The divider has no listener to detach, so no reference to it is kept besides the field.
    target.dividingLineView = finder.findRequiredView(source, R.id.view_dividing_line, "field 'dividingLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyWordTextView = null;
    target.dividingLineView = null;

    keyWordSource.setOnClickListener(null);
    keyWordSource = null;

    this.target = null;
  }
}
