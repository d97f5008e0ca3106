/*
 * Renders a compact play-history entry: the video picture plus one text line that combines the
 * video title and its formatted duration. bindData casts its argument to PlayHistoryDetail. The
 * bound detail is kept as the root view's tag, so the SkipListener that receives the tapped root
 * view can recover the entry.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.model.playhistory.PlayHistoryDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

/**
 * LatePlayHistoryViewHolder
 */

public class LatePlayHistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.img_video_picture)
    ImageView imgVideoPicture;

    @BindView(R.id.text_video_info)
    TextView textVideoInfo;

    public LatePlayHistoryViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((PlayHistoryDetail) data);
    }

    public void bindDetail(PlayHistoryDetail detail) {
        // detail.video must not be null, because the following lines read its image, title and
        // duration.
        rootView.setTag(detail);
        ImageLoaderUtil.loadImage(context, detail.video.image, imgVideoPicture);
        // Fills topic_video_info with the video title and its duration formatted by
        // TimeUtils.
        textVideoInfo.setText(context.getResources().
                getString(R.string.topic_video_info, detail.video.title, TimeUtils.formatDuration(detail.video.duration)));
    }

    @OnClick({
            R.id.root_view
    })
    public void onClick(View v) {
        // Only root_view is registered for clicks. The listener is cast to SkipListener, and
        // rootView itself is passed, which is the same view as v here.
        switch (v.getId()) {
            case R.id.root_view:
                if (listener != null) {
                    ((SkipListener) listener).onSkip(rootView);
                }
                break;
        }
    }
}
