/*
 * Binds the fragment's title bar after the base refresh fragment's views, and clears it on unbind
 * after the base bindings.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class TipCategoryListFragment_Unbinder<T extends TipCategoryListFragment> extends BaseRefreshFragmentUnbinder<T> {

  public TipCategoryListFragment_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field below can still be
    // cleared if the base unbind drops its own reference to the target.
    T target = this.target;

    super.unbind();
    target.topTitleBarView = null;
  }
}
