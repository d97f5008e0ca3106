/*
 * Binds the title bar of an AskListFragment on top of the views that BaseRefreshFragmentUnbinder
 * binds, binding the base views first and releasing the title bar after the base unbind.
 */
package cn.brasatra.app.content.ask.askList;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class AskListFragmentUnbinder<T extends AskListFragment> extends BaseRefreshFragmentUnbinder<T> {

  public AskListFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps target usable after super.unbind() runs, even if that call clears the
    // field.
    T target = this.target;

    super.unbind();

    target.topTitleBarView = null;
  }
}
