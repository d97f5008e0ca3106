/*
 * Binds the title bar of VideoDetailListFragment on top of the views that the base
 * refresh-fragment unbinder handles. The constructor looks up top_bar_title as a required
 * TopTitleBarView, and unbind clears it after the base class has run.
 */
package cn.brasatra.app.content.video.videolist;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class VideoDetailListFragmentUnbinder<T extends VideoDetailListFragment> extends BaseRefreshFragmentUnbinder<T> {
    public VideoDetailListFragmentUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'",
                TopTitleBarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.topTitleBarView = null;
    }
}
