/*
 * Renders a full play-history row: the video picture, its title, an info line with the title and
 * duration, and the time the history entry was created. bindData casts its argument to
 * PlayHistoryDetail. The root view carries the bound detail as its tag, and a tap on it is passed
 * to the listener, which is expected to be a SkipListener.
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
 * PlayHistoryViewHolder
 */

public class PlayHistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.img_image)
    ImageView imgImage;

    @BindView(R.id.text_create_time)
    TextView textCreateTime;

    @BindView(R.id.text_info)
    TextView textInfo;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.img_play)
    ImageView imgPlay;

    public PlayHistoryViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((PlayHistoryDetail) data);
    }

    public void bindDetail(PlayHistoryDetail detail) {
        rootView.setTag(detail);
        ImageLoaderUtil.loadImage(context, detail.video.image, imgImage);
        textTitle.setText(detail.video.title);
        // The info line fills the first slot of topic_video_info with the video title again and
        // the second with the output of TimeUtils.formatDuration.
        textInfo.setText(context.getResources().getString(R.string.topic_video_info, detail.video.title, TimeUtils.formatDuration(detail.video.duration)));
        // The time comes from the history entry itself, not from its video.
        textCreateTime.setText(TimeUtils.formatDateTime(detail.createTime));
    }

    @OnClick({
            R.id.img_play,
            R.id.root_view
    })
    public void onClick(View v) {
        // Of the two registered ids, only the root_view case calls the listener, and it passes
        // rootView.
        switch (v.getId()) {
            case R.id.root_view:
                if (listener != null) {
                    ((SkipListener) listener).onSkip(rootView);
                }
                break;
        }
    }
}
