/*
 * Assigns BaseRefreshFragment's pullToRefresh from the required pull_to_refresh_view when
 * constructed, and clears it on unbind. Because unbind also nulls target, a second unbind throws
 * IllegalStateException.
 */
package cn.brasatra.app.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class BaseRefreshFragmentUnbinder<T extends BaseRefreshFragment> implements Unbinder {
  protected T target;

  public BaseRefreshFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;

    target = null;
  }
}
