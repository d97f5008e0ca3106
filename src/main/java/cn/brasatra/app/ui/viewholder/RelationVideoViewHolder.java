/*
 * Shows a related video as just its picture, with the bound VideoDetail stored as the image view's
 * tag. A tap on the image passes the image view to the listener's onSkip. bindDetailAndNotify can
 * also report the video as selected through onVideoSelected. Both paths cast the listener to
 * VideoSelectListener.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

/**
 * RelationVideoViewHolder for showing related video info
 */

public class RelationVideoViewHolder extends BaseViewHolder {

    @BindView(R.id.img_video_picture)
    ImageView imgViewPic;

    public RelationVideoViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((VideoDetail) data);
    }

    @OnClick(R.id.img_video_picture)
    public void onClick(View v) {
        // The cast throws ClassCastException if the holder was built with a listener that is not a
        // VideoSelectListener.
        if (listener != null) {
            ((VideoSelectListener) listener).onSkip(v);
        }
    }

    public void bindDetail(VideoDetail detail) {
        ImageLoaderUtil.loadImage(context, detail.image, imgViewPic);
        imgViewPic.setTag(detail);
    }

    /**
     * 绑定数据，并在需要时通知监听者
     *
     * @param detail        视频数据
     * @param shouldNotify  是否通知监听者该视频被选中
     */
    public void bindDetailAndNotify(VideoDetail detail, boolean shouldNotify) {
        bindDetail(detail);
        // The image is bound in every case. onVideoSelected runs only when a listener is set and
        // shouldNotify is true.
        if (listener != null) {
            if (shouldNotify) {
                ((VideoSelectListener) listener).onVideoSelected(detail);
            }
        }
    }

    /**
     * Adds a selection callback on top of onSkip from SkipListener, so one listener serves both
     * the tap path and the notify path.
     */
    public interface VideoSelectListener extends SkipListener {
        void onVideoSelected(VideoDetail videoDetail);
    }

}
