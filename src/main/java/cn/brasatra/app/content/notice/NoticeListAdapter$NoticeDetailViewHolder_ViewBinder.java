/*
 * Connects ButterKnife's lookup for NoticeListAdapter.NoticeDetailViewHolder, which its
 * ButterKnife.bind call uses, to the NoticeDetailViewBinder unbinder.
 */
package cn.brasatra.app.content.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeListAdapter$NoticeDetailViewHolder_ViewBinder implements ViewBinder<NoticeListAdapter.NoticeDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NoticeListAdapter.NoticeDetailViewHolder target,
      Object source) {
    return new NoticeDetailViewBinder<>(target, finder, source);
  }
}
