/*
 * Binds a PlayHistoryDetail to a compact row showing the video picture and a line with title and
 * duration. Taps on the row go to a SkipListener with the row view, which carries the detail as
 * its tag.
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

public class LatePlayHistoryRecyclerViewHolder extends BaseViewHolder {
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.img_video_picture)
    ImageView imgVideoPicture;
    @BindView(R.id.text_video_info)
    TextView textVideoInfo;

    @Override
    public void bindData(Object o) {
        bindDetail((PlayHistoryDetail) o);
    }

    public LatePlayHistoryRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    public void bindDetail(PlayHistoryDetail detail) {
        // Stored on the row so the listener can read the detail back from the view it receives in
        // onSkip.
        rootView.setTag(detail);
        ImageLoaderUtil.loadImage(context, detail.video.image, imgVideoPicture);
        // The title and the duration formatted by TimeUtils fill the two arguments of the
        // topic_video_info string resource.
        textVideoInfo.setText(context.getResources().getString(R.string.topic_video_info, detail.video.title, TimeUtils.formatDuration(detail.video.duration)));
    }

    @OnClick(R.id.root_view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_view:
                if (listener != null) {
                    ((SkipListener) listener).onSkip(rootView);
                }
                break;
        }
    }
}
