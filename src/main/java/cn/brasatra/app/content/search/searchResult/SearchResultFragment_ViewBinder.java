/*
 * Butter Knife calls this to bind a SearchResultFragment; binding is delegated to
 * SearchResultFragmentUnbinder, which is returned as the Unbinder.
 */
package cn.brasatra.app.content.search.searchResult;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultFragment_ViewBinder implements ViewBinder<SearchResultFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchResultFragment target, Object source) {
    return new SearchResultFragmentUnbinder<>(target, finder, source);
  }
}
