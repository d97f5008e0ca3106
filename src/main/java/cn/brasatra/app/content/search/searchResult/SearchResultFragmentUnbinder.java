/*
 * Adds the tag title and empty-prompt views of the search-result fragment to the bindings made by
 * the base refresh-fragment unbinder.
 */
package cn.brasatra.app.content.search.searchResult;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;

public class SearchResultFragmentUnbinder<T extends SearchResultFragment> extends BaseRefreshFragmentUnbinder<T> {

  public SearchResultFragmentUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tagTextView = finder.findRequiredViewAsType(source, R.id.text_tag, "field 'tagTextView'", TextView.class);
    target.emptyPromptText = finder.findRequiredViewAsType(source, R.id.text_empty_prompt, "field 'emptyPromptText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind so that the two fields below can still be cleared
    // through it.
    T target = this.target;

    super.unbind();

    target.tagTextView = null;
    target.emptyPromptText = null;
  }
}
