/*
 * Shows a video card with its picture, its title, and a line built from its tags and duration.
 * bindData casts its argument to VideoDetail. No click handler or view tag is set here, so nothing
 * in this holder calls the listener.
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
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

public class TopicFlowVideoViewHolder extends BaseViewHolder {

    @BindView(R.id.img_video_picture)
    ImageView pictureImageView;
    @BindView(R.id.text_video_info)
    TextView infoTextView;
    @BindView(R.id.text_video_title)
    TextView titleTextView;

    public TopicFlowVideoViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((VideoDetail) data);
    }

    public void bindDetail(VideoDetail detail) {
        ImageLoaderUtil.loadImage(context, detail.image, pictureImageView);
        titleTextView.setText(detail.title);
        // detail.tags fills the first slot of topic_video_info and detail.duration fills the
        // second.
        infoTextView.setText(context.getResources().getString(R.string.topic_video_info, detail.tags, detail.duration));
    }

}
