/*
 * Adapts a list of VideoDetail items for a RecyclerView. onCreateViewHolder inflates the
 * list_item_video_detail row into a VideoDetailRecyclerViewHolder that is given the listener
 * passed at construction. onBindViewHolder hands each item to bindDetailWithState, and only
 * position 0 is flagged as first.
 */
package cn.brasatra.app.content.video.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.viewholder.VideoDetailRecyclerViewHolder;

public class VideoDetailAdapter extends BaseListRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((VideoDetailRecyclerViewHolder) holder, position);

    }

    public VideoDetailAdapter(Context c, ViewHolderListener viewHolder) {
        super(c, viewHolder);
    }

    public VideoDetail getItem(int pos) {
        // Returns null instead of throwing for a position outside the list, so a caller can ask
        // for item 0 of an empty list and check the result for null.
        return pos >= 0 && pos < getItemCount() ? (VideoDetail) items.get(pos) : null;
    }


    public VideoDetailRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_video_detail, parent, false);
        return new VideoDetailRecyclerViewHolder(itemView, viewHolder);
    }

    public void bindItemViewHolder(VideoDetailRecyclerViewHolder holder, int position) {
        boolean first = position == 0;
        VideoDetail item = (VideoDetail) items.get(position);
        holder.bindDetailWithState(item,false,first);
    }

}
