/*
 * Connects ButterKnife's lookup for NoticeListFragment to NoticeListFragmentBinder, passing it the
 * fragment, finder and source.
 */
package cn.brasatra.app.content.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeListFragment_ViewBinder implements ViewBinder<NoticeListFragment> {
  @Override
  public Unbinder bind(Finder finder, NoticeListFragment target, Object source) {
    return new NoticeListFragmentBinder<>(target, finder, source);
  }
}
