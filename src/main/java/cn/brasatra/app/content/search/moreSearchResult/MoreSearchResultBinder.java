/*
 * Looks up the fragment's tag-title and empty-prompt TextViews once the parent binder has bound
 * its own views, and clears both references again on unbind.
 */
package cn.brasatra.app.content.search.moreSearchResult;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;

public class MoreSearchResultBinder<T extends MoreSearchResultFragment> extends BaseRefreshFragmentUnbinder<T> {
  public MoreSearchResultBinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required, so a layout without either id fails binding at once instead of
    // leaving a null field.
    target.tagTextView = finder.findRequiredViewAsType(source, R.id.text_tag, "field 'tagTextView'", TextView.class);
    target.emptyPromptText = finder.findRequiredViewAsType(source, R.id.text_empty_prompt, "field 'emptyPromptText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held locally before super.unbind() so these fields can still be cleared even
    // if the parent drops its own reference.
    T target = this.target;

    super.unbind();

    target.tagTextView = null;
    target.emptyPromptText = null;
  }
}
