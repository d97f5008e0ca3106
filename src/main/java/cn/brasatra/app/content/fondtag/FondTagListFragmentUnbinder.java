/*
 * Butter Knife binding for FondTagListFragment: after the base bindings, the constructor looks up
 * the required top_bar_title view as a TopTitleBarView, and unbind clears that field after the
 * base unbind runs.
 */
package cn.brasatra.app.content.fondtag;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class FondTagListFragmentUnbinder<T extends FondTagListFragment> extends BaseRefreshFragmentUnbinder<T> {
  public FondTagListFragmentUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTopTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopTitleBarView'", TopTitleBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTopTitleBarView = null;
  }
}
