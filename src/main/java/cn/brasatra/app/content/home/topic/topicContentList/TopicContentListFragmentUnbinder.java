/*
 * Butter Knife binding for the topic list fragment: the base unbinder binds the inherited views,
 * then the title bar is looked up by id and assigned, and unbind clears it again.
 */
package cn.brasatra.app.content.home.topic.topicContentList;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView2;

public class TopicContentListFragmentUnbinder<T extends TopicContentListFragment>
        extends BaseRefreshFragmentUnbinder<T> {
    public TopicContentListFragmentUnbinder(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.topTitleBarView = finder
                .findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView2.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() so this class can still null its own field
        // after the base has run.
        T target = this.target;
        super.unbind();

        target.topTitleBarView = null;
    }
}
