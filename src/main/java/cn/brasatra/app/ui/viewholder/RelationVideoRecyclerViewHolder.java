/*
 * Shows a related video as a picture and a title, and stores the VideoDetail as the picture's tag.
 * bindVideo always shows the bottom-right layout. bindVideoWithAction then hides it and, when
 * isSelect is true, tells the RelationVideoListener during the bind itself that the video is
 * selected. Clicks on the view whose id is given in the annotation go to the listener's onSkip.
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
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

public class RelationVideoRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.img_video_picture)
    ImageView imgViewPic;

    @BindView(R.id.text_title)
    TextView titleTextView;

    @BindView(R.id.layout_right_bottom)
    LinearLayout rightBottomLayout;

    @Override
    public void bindData(Object data) {
        bindVideo((VideoDetail) data);
    }

    public RelationVideoRecyclerViewHolder(Context context, View itemView, ViewHolderListener l) {
        super(context, itemView, l);
    }

    /**
     * The listener is cast to RelationVideoListener, so any non-null listener passed to the
     * constructor must implement it.
     */
    @OnClick(2131558806)
    public void onClick(View v) {
        if (listener != null) {
            ((RelationVideoListener) listener).onSkip(v);
        }
    }

    public void bindVideo(VideoDetail data) {
        ImageLoaderUtil.loadImage(context, data.image, imgViewPic);
        imgViewPic.setTag(data);
        titleTextView.setText(data.title);
        rightBottomLayout.setVisibility(View.VISIBLE);
    }

    public void bindVideoWithAction(VideoDetail detail, boolean isSelect) {
        bindVideo(detail);
        rightBottomLayout.setVisibility(View.GONE);
        // This fires on every bind where isSelect is true, including a rebind of the same item.
        if (listener != null && isSelect) {
            ((RelationVideoListener) listener).onVideoSelected(detail);
        }
    }

    public interface RelationVideoListener extends SkipListener {
        void onVideoSelected(VideoDetail data);
    }
}
