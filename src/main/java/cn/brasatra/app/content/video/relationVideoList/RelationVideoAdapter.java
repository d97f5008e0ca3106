/*
 * Shows VideoDetail rows in a RecyclerView, each inflated from the relation item layout. The base
 * adapter's listener is handed to every holder. Binding fills the picture and text and stores the
 * VideoDetail as the root view's tag. A click is then forwarded to that listener as a
 * SkipListener, so the receiver can read back which video was tapped.
 */
package cn.brasatra.app.content.video.relationVideoList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

public class RelationVideoAdapter extends BaseListRecyclerAdapter{

    public RelationVideoAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRelationViewHolder(parent, viewType);
    }

    /**
     * Every view type gets the same holder; viewType is not read, and the base adapter's
     * viewHolder field becomes the holder's listener.
     */
    public RelationVideoViewHolder createRelationViewHolder(ViewGroup parent, int viewType) {
        return new RelationVideoViewHolder(inflater.inflate(R.layout.list_item_ask_relation, parent, false), viewHolder);
    }

    public static class RelationVideoViewHolder extends BaseViewHolder {

        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.img_relation_picture)
        ImageView pictureImageView;
        @BindView(R.id.text_relation_title)
        TextView titleTextView;
        @BindView(R.id.text_relation_info)
        TextView infoTextView;


        @Override
        public void bindData(Object item) {
            bindDetail((VideoDetail) item);
        }

        public RelationVideoViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
        }

        public void bindDetail(VideoDetail video) {
            ImageLoaderUtil.loadImage(video.image, pictureImageView);
            // Skill videos show only the picture. Holders are recycled, so the else branch must
            // set VISIBLE again or a reused row would stay hidden.
            if (video.isSkill) {
                titleTextView.setVisibility(View.GONE);
                infoTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                infoTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(video.title);
                // The info line is the topic_video_info string filled with the tags and the
                // duration formatted by TimeUtils.
                infoTextView.setText(context.getResources().getString(
                        R.string.topic_video_info, video.tags, TimeUtils.formatDuration(video.duration)
                ));
            }
            // The fragment's onSkip reads this tag to find the tapped video.
            rootView.setTag(video);
        }

        @OnClick(R.id.root_view)
        public void onClick(View view) {
            // The cast needs the listener to implement SkipListener; any other listener throws
            // ClassCastException on click.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }


}
