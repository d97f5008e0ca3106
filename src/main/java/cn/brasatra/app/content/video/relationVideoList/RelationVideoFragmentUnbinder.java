/*
 * Extends the base refresh fragment's binder to also look up the top title bar, and clears that
 * field after the base unbind. The lookup is required, so a layout without top_bar_title fails as
 * soon as the fragment is bound.
 */
package cn.brasatra.app.content.video.relationVideoList;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class RelationVideoFragmentUnbinder<T extends RelationVideoFragment> extends BaseRefreshFragmentUnbinder<T> {

    public RelationVideoFragmentUnbinder(T target, Finder finder, Object source) {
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
