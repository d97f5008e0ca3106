/*
 * Looks up the notice list RecyclerView by ID in the fragment's source and stores it in the
 * fragment's field. unbind clears that field and the target, and throws if it is called again
 * after clearing.
 */
package cn.brasatra.app.content.notice;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class NoticeListFragmentBinder<T extends NoticeListFragment> implements Unbinder {
  protected T target;

  public NoticeListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.noticeListRecycler = finder.findRequiredViewAsType(source, R.id.recycler_notice_list, "field 'noticeListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeListRecycler = null;

    this.target = null;
  }
}
