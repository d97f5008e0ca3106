/*
 * Extends the base refresh-fragment binding with the title bar, which is found after the base
 * lookups and cleared after the base unbind.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class AskRelationVideoFragmentBinding<T extends AskRelationVideoFragment> extends BaseRefreshFragmentUnbinder<T> {
  public AskRelationVideoFragmentBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTopTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopTitleBarView'", TopTitleBarView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the field can still be cleared after super.unbind() returns.
    T target = this.target;

    super.unbind();

    target.mTopTitleBarView = null;
  }
}
