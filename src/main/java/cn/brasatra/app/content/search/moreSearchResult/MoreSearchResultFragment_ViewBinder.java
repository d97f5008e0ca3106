/*
 * Butterknife entry point for the fragment. bind delegates to createBinding, which returns a
 * MoreSearchResultBinder that sets the fragment's views now and clears them on unbind.
 */
package cn.brasatra.app.content.search.moreSearchResult;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreSearchResultFragment_ViewBinder implements ViewBinder<MoreSearchResultFragment> {
  @Override
  public Unbinder bind(Finder finder, MoreSearchResultFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, MoreSearchResultFragment target, Object source) {
    return new MoreSearchResultBinder<>(target, finder, source);
  }
}
