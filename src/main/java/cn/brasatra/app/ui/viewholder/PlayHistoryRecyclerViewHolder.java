/*
 * Binds a PlayHistoryDetail to a full history row: picture, title, a title-and-duration line and a
 * relative creation time. Taps on the row go to a SkipListener with the row view, whose tag holds
 * the detail.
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
import cn.brasatra.app.util.TimeUtils;
import cn.brasatra.app.util.ImageLoaderUtil;

public class PlayHistoryRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.img_image)
    ImageView imgImage;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.text_create_time)
    TextView textCreateTime;

    @Override
    public void bindData(Object o) {
        bindDetail((PlayHistoryDetail) o);
    }

    public PlayHistoryRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    public void bindDetail(PlayHistoryDetail detail) {
        // Tagged first, so a click on the row can hand the detail to the listener through the
        // view.
        rootView.setTag(detail);
        ImageLoaderUtil.loadImage(context, detail.video.image, imgImage);
        textTitle.setText(detail.video.title);
        textInfo.setText(context.getResources().getString(R.string.topic_video_info, detail.video.title, TimeUtils.formatDuration(detail.video.duration)));
        // createTime is passed through Long.valueOf and then shown as a relative time by
        // TimeUtils.
        textCreateTime.setText(TimeUtils.formatRelativeTime(Long.valueOf(detail.createTime)));
    }

    @OnClick(value = {R.id.img_play, R.id.root_view})
    public void onClick(View view) {
        // Both the play icon and the row route here, but only a root_view click reaches the
        // listener, which always receives rootView.
        switch (view.getId()) {
            case R.id.root_view:
                if (listener != null) {
                    ((SkipListener) listener).onSkip(rootView);
                }
                break;
        }
    }
}
