/*
 * Shows VideoCategory entries as rows, each with a square picture and a title. A tap on the
 * picture goes to the listener as a SkipListener skip on the image view, and that view's tag holds
 * the row's VideoCategory.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.ui.view.SquareImageView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;

public class VideoCategoryListAdapter extends BaseListRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder: viewType is passed on but not used.
        return createCategoryHolder(parent, viewType);
    }

    public VideoCategoryListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public VideoCategoryRecyclerViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        return new VideoCategoryRecyclerViewHolder(context, inflater.inflate(
                R.layout.list_item_video_category, parent, false), viewHolder);
    }

    public static class VideoCategoryRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.img_video_picture)
        SquareImageView pictureImageView;

        @BindView(R.id.text_video_title)
        TextView titleTextView;


        @Override
        public void bindData(Object data) {
            bindVideo((VideoCategory) data);
        }

        public VideoCategoryRecyclerViewHolder(Context context, final View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        /**
         * Loads the picture from video.image through ImageLoaderUtil. The VideoCategory is stored
         * as the picture's tag so the onSkip receiver can tell which entry was tapped.
         */
        public void bindVideo(VideoCategory video) {
            ImageLoaderUtil.loadImage(context, video.image, pictureImageView);
            titleTextView.setText(video.title);
            pictureImageView.setTag(video);
        }

        @OnClick(R.id.img_video_picture)
        public void onClick() {
            // The listener must implement SkipListener or the cast throws. With no listener, the
            // tap is ignored.
            if (listener != null) {
                ((SkipListener)listener).onSkip(pictureImageView);
            }
        }
    }
}
