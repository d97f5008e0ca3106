/*
 * Extends the parent unbinder's bindings for SkillFragment by also looking up the top title bar
 * into titleBarView. It clears that field after the parent's own unbind.
 */
package cn.brasatra.app.fragment;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class SkillFragmentBinder<T extends SkillFragment> extends BaseRefreshFragmentUnbinder<T> {

  public SkillFragmentBinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.titleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'titleBarView'", TopTitleBarView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() runs, so titleBarView is cleared on the same
    // fragment whatever the parent does with its field.
    T target = this.target;
    super.unbind();

    target.titleBarView = null;
  }
}
