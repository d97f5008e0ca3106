/*
 * Supplies the rows of the topic video list. Whatever the view type, each row is a
 * DiscoverAdapter.TopicContentCardViewHolder over the topic content card layout, and item storage
 * and binding are inherited from BaseListRecyclerAdapter.
 */
package cn.brasatra.app.content.home.topic.topicContentList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.home.discover.DiscoverAdapter;

public class TopicContentListAdapter extends BaseListRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCardViewHolder(viewGroup, i);
    }

    public TopicContentListAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    public DiscoverAdapter.TopicContentCardViewHolder createCardViewHolder(ViewGroup viewGroup, int i) {
        // inflater and viewHolder come from the base class; attachToRoot is false so the
        // RecyclerView attaches the row itself.
        return new DiscoverAdapter.TopicContentCardViewHolder(inflater.inflate(R.layout.list_item_discover_topic_content, viewGroup, false), viewHolder);
    }
}
