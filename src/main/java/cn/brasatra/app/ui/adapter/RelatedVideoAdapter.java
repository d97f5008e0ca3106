/*
 * ViewPager adapter that builds one page for each related VideoDetail in the base class's items
 * list.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BasePagerAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.viewholder.RelationVideoRecyclerViewHolder;

/**
 * 相关视频分页适配器
 */
public class RelatedVideoAdapter extends BasePagerAdapter<VideoDetail> {


    public RelatedVideoAdapter(Context context, ViewHolderListener holderListener) {
        super(context, holderListener);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page inflates a fresh view with no parent, binds it through a new holder and adds
        // it to the container. The view itself is returned as the page key.
        View view = View.inflate(context, R.layout.list_item_related_video, null);
        RelationVideoRecyclerViewHolder holder = new RelationVideoRecyclerViewHolder(context, view, viewHolder);
        holder.bindVideo(items.get(position));
        container.addView(view);
        return view;
    }
}
