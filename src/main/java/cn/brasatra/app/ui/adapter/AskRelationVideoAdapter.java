/*
 * Shows AskRelationDetail entries, either videos or recipes, in a list. Every view type gets the
 * same holder, which createItemHolder builds from list_item_ask_relation. onBindViewHolder is not
 * overridden here, so binding comes from BaseAdapter2. The holder stores the clicked detail on its
 * root view and passes root clicks to the listener as a SkipListener.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.model.ask.AskRelationDetail;
import cn.brasatra.app.ui.viewholder.BaseViewHolder;
import cn.brasatra.app.ui.viewholder.SkipListener;
import cn.brasatra.app.ui.viewholder.ViewHolderListener;
import cn.brasatra.app.util.DateUtil;
import cn.brasatra.app.util.ImageLoader;

public class AskRelationVideoAdapter extends BaseAdapter2 {

    public AskRelationVideoAdapter(Context context, ViewHolderListener l) {
        super(context, l);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * viewType is ignored; every row uses the one layout and holder class.
     */
    public AskRelationDetailRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new AskRelationDetailRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_ask_relation, parent, false), listener);
    }

    public static class AskRelationDetailRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.img_relation_picture)
        ImageView pictureImageView;

        @BindView(R.id.text_relation_title)
        TextView titleTextView;

        @BindView(R.id.text_relation_info)
        TextView infoTextView;

        @BindView(R.id.root_view)
        RelativeLayout rootView;

        public AskRelationDetailRecyclerViewHolder(Context context, View itemView, ViewHolderListener l) {
            super(context, itemView, l);
        }

        @Override
        public void bind(Object data) {
            bindDetail((AskRelationDetail) data);
        }

        /**
         * Always loads the image. For a video, skill entries hide the title and info, and other
         * videos show the title plus the tags and the formatted duration. A recipe shows its title
         * and description. Any other type leaves the text views as the recycled holder last had
         * them.
         */
        public void bindDetail(AskRelationDetail detail) {
            ImageLoader.loadImage(context, detail.image, pictureImageView);

            if (TextUtils.equals("video", detail.type)) {
                if (detail.isSkill()) {
                    titleTextView.setVisibility(View.GONE);
                    infoTextView.setVisibility(View.GONE);
                } else {
                    titleTextView.setVisibility(View.VISIBLE);
                    infoTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText(detail.title);
                    infoTextView.setText(context.getResources().getString(R.string.topic_video_info,
                            detail.tags, DateUtil.formatDuration(detail.duration)));
                }
            } else if (TextUtils.equals("recipe", detail.type)) {
                titleTextView.setVisibility(View.VISIBLE);
                infoTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(detail.title);
                infoTextView.setText(detail.description);
            }
            // The root view carries the detail so that onSkip, which receives this view, can tell
            // which entry was tapped.
            rootView.setTag(detail);
        }


        @OnClick(R.id.root_view)
        public void onClick(View v) {
            // A null listener ignores the tap. A non-null listener must implement SkipListener.
            if (listener != null) {
                ((SkipListener) listener).onSkip(v);
            }
        }
    }
}
