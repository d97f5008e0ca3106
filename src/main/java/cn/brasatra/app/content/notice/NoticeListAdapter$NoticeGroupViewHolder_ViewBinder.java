/*
 * Connects ButterKnife's lookup for NoticeListAdapter.NoticeGroupViewHolder, which its
 * ButterKnife.bind call uses, to the NoticeGroupViewBinder unbinder.
 */
package cn.brasatra.app.content.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeListAdapter$NoticeGroupViewHolder_ViewBinder implements ViewBinder<NoticeListAdapter.NoticeGroupViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NoticeListAdapter.NoticeGroupViewHolder target,
      Object source) {
    return new NoticeGroupViewBinder<>(target, finder, source);
  }
}
