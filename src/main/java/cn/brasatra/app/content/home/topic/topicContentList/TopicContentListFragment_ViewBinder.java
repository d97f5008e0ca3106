/*
 * Entry point Butter Knife uses to bind the topic list fragment: bind delegates to bindFragment,
 * whose unbinder does the view lookups in its constructor and is returned as the handle that later
 * releases them.
 */
package cn.brasatra.app.content.home.topic.topicContentList;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicContentListFragment_ViewBinder
        implements ViewBinder<TopicContentListFragment> {
    public TopicContentListFragment_ViewBinder() {
    }

    public Unbinder bind(Finder finder, TopicContentListFragment target,
                         Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(Finder finder,
                                 TopicContentListFragment target, Object source) {
        return new TopicContentListFragmentUnbinder<>(target, finder,
                source);
    }
}
