/*
 * Builds the rows of the related-video list. Each row is inflated from list_item_ask_relation and
 * wrapped in a holder. bindData fills the picture, fills the title and info text for non-skill
 * items, and stores the item as the root view's tag. A tap on the row passes the view to the
 * listener as a SkipListener, which reads that tag.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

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
import cn.brasatra.app.content.ask.model.AskRelationDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

public class AskRelationVideoAdapter extends BaseListRecyclerAdapter<AskRelationDetail, RecyclerView.ViewHolder> {
    public AskRelationVideoAdapter(final Context context, final ViewHolderListener viewHolder) {
        super(context, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every view type gets the same row layout.
        return createRelationViewHolder(parent, viewType);
    }

    public AskRelationDetailRecyclerViewHolder createRelationViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new AskRelationDetailRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_ask_relation, parent, false), viewHolder);
    }

    public static class AskRelationDetailRecyclerViewHolder extends BaseViewHolder<AskRelationDetail> {

        @BindView(R.id.img_relation_picture)
        ImageView pictureImageView;

        @BindView(R.id.root_view)
        RelativeLayout rootView;

        @BindView(R.id.text_relation_title)
        TextView titleTextView;

        @BindView(R.id.text_relation_info)
        TextView infoTextView;

        public AskRelationDetailRecyclerViewHolder(Context context, View view, ViewHolderListener viewHolderListener) {
            super(context, view, viewHolderListener);
        }

        @Override
        public void bindData(AskRelationDetail data) {
            ImageLoaderUtil.loadImage(data.image, pictureImageView);

            // Skill items show only the picture; visibility is set in both branches because a
            // recycled row may carry the other state.
            if (data.isSkill()) {
                titleTextView.setVisibility(View.GONE);
                infoTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                infoTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(data.title);
                // The info line is the topic_video_info string filled with the tags and the
                // duration as formatted by TimeUtils.
                infoTextView.setText(context.getResources().getString(R.string.topic_video_info, data.tags, TimeUtils.formatDuration(data.duration)));
            }

            // The tag is how a click knows its item; the fragment's onSkip reads it back and opens
            // the video by id.
            rootView.setTag(data);
        }

        @OnClick(R.id.root_view)
        public void onClick(View view) {
            // The listener is cast to SkipListener, so the listener given to the adapter must
            // implement it, as the fragment does.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }
}
