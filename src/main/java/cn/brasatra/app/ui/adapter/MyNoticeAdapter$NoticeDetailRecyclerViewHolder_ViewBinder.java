/*
 * ButterKnife binder for NoticeDetailRecyclerViewHolder. bind passes straight to createUnbinder,
 * which builds a NoticeHolderUnbinder from the target holder, the finder and the source, and
 * returns it so the bindings can be released later.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoticeAdapter$NoticeDetailRecyclerViewHolder_ViewBinder implements ViewBinder<MyNoticeAdapter.NoticeDetailRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNoticeAdapter.NoticeDetailRecyclerViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, MyNoticeAdapter.NoticeDetailRecyclerViewHolder target, Object source) {
    return new NoticeHolderUnbinder<>(target, finder, source);
  }
}
