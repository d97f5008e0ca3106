/*
 * Sets the pullToRefresh field of any BaseRefreshFragment subclass from the given source and
 * clears it on unbind. The generic bound lets one binder serve every subclass.
 */
package cn.brasatra.app.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

/**
 * Binds the @BindView fields of BaseRefreshFragment;
 * unbind() clears them.
 */
public class RefreshFragmentUnbinder<T extends BaseRefreshFragment> implements Unbinder {
  protected T target;

  public RefreshFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;

    this.target = null;
  }
}
