/*
 * Displays a topic video as a picture, a title and an info line, all taken from a VideoDetail in
 * bindVideo. It sets no tag and handles no clicks, so the item only displays data.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

public class TopicFlowVideoRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.img_video_picture)
    ImageView pictureImageView;

    @BindView(R.id.text_video_title)
    TextView titleTextView;

    @BindView(R.id.text_video_info)
    TextView infoTextView;

    @Override
    public void bindData(Object data) {
        bindVideo((VideoDetail) data);
    }

    public TopicFlowVideoRecyclerViewHolder(Context context, View itemView, ViewHolderListener l) {
        super(context, itemView, l);
    }

    public void bindVideo(VideoDetail video) {
        ImageLoaderUtil.loadImage(context, video.image, pictureImageView);
        titleTextView.setText(video.title);
        // Tags and duration fill the two arguments of the topic_video_info format, in that order.
        infoTextView.setText(context.getResources().getString(R.string.topic_video_info, video.tags, video.duration));
    }

}
