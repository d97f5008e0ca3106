/*
 * Creates a SearchFragmentUnbinder, whose constructor performs the binding, and returns it so the
 * bindings can be cleared later.
 */
package cn.brasatra.app.content.search.searchMainPage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragmentUnbinder<>(target, finder, source);
  }
}
