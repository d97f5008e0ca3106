/*
 * Connects ButterKnife to ShareRecipePreviewFragment: bind passes the target, Finder and source to
 * a new ShareRecipePreviewFragmentUnbinder and returns it.
 */
package cn.brasatra.app.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareRecipePreviewFragment_ViewBinder implements ViewBinder<ShareRecipePreviewFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareRecipePreviewFragment target, Object source) {
    return new ShareRecipePreviewFragmentUnbinder<>(target, finder, source);
  }
}
