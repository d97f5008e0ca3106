/*
 * Shows a related video as a list item with a thumbnail, a title, a line of tags and duration, and
 * a play count. bindData casts its argument to VideoDetail. The detail becomes the root view's
 * tag, and a tap on the root passes that view to the listener, expected to be a SkipListener, so
 * the receiver can recover the video.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

/**
 * RelationVideoListItemHolder for showing related video info
 */

public class RelationVideoListItemHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.img_thumbnail)
    ImageView imgThumbnail;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_info)
    TextView textInfo;

    @BindView(R.id.text_read_count)
    TextView textReadCount;

    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    public RelationVideoListItemHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((VideoDetail) data);
    }

    @OnClick(R.id.root_view)
    public void onClick() {
        // The cast throws ClassCastException if the listener does not implement SkipListener.
        if (listener != null) {
            ((SkipListener) listener).onSkip(rootView);
        }
    }

    public void bindDetail(VideoDetail detail) {
        rootView.setTag(detail);
        ImageLoaderUtil.loadImage(context, detail.image, imgThumbnail);
        textTitle.setText(detail.title);
        // Here the first slot of topic_video_info gets detail.tags instead of the title, and the
        // second gets the formatted duration.
        textInfo.setText(context.getResources().getString(R.string.topic_video_info, detail.tags, TimeUtils.formatDuration(detail.duration)));
        // The play count string is resolved with detail.view as its argument.
        textReadCount.setText(context.getString(R.string.video_play_count, detail.view));
    }

}
