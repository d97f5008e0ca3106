/*
 * Fills a category row holder's name text and radio button from source and clears them on
 * unbind(), which throws if the bindings were already cleared.
 */
package cn.brasatra.app.content.feedback;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields of SuggestionFragment.SuggestionViewHolder;
 * unbind() clears them.
 */
public class SuggestionViewHolderUnbinder<T extends SuggestionFragment.SuggestionViewHolder> implements Unbinder {
  protected T target;

  public SuggestionViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // source is searched by id; a row layout lacking text_name or radio_select makes the lookup
    // fail with the quoted field description.
    target.categoryName = finder.findRequiredViewAsType(source, R.id.text_name, "field 'categoryName'", TextView.class);
    target.select = finder.findRequiredViewAsType(source, R.id.radio_select, "field 'select'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryName = null;
    target.select = null;

    this.target = null;
  }
}
