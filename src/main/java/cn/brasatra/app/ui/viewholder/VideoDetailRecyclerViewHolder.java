/*
 * Shows a video detail row with a category header: the category's image and title, the video
 * title, a tags-and-duration line and a 4:3 picture. The VideoDetail is the root view's tag and
 * its category is the category layout's tag. Taps on either view go to the same onSkip, so the
 * listener tells them apart by view or by tag. bindDetailWithState also sets whether the category
 * header takes taps and whether the dividing line shows.
 */
package cn.brasatra.app.ui.viewholder;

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
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

public class VideoDetailRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.img_detail_picture)
    FixedScaleImageView imgDetailPicture;

    @BindView(R.id.layout_category)
    LinearLayout categoryLayout;

    @BindView(R.id.img_category_picture)
    ImageView imgCategoryPicture;

    @BindView(R.id.text_category_title)
    TextView textCategoryTitle;

    @BindView(R.id.text_detail_title)
    TextView textDetailTitle;

    @BindView(R.id.text_detail_duration)
    TextView textDetailDuration;

    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    @Override
    public void bindData(Object data) {
        bindDetail((VideoDetail) data);
    }

    public VideoDetailRecyclerViewHolder(View itemView, ViewHolderListener l) {
        super(itemView, l);
    }

    public void bindDetail(VideoDetail videoDetail) {
        rootView.setTag(videoDetail);
        // The detail must carry a non-null category, because its image and title are read below.
        categoryLayout.setTag(videoDetail.category);
        ImageLoaderUtil.loadTransformedImage(context, videoDetail.category.image, imgCategoryPicture);
        textCategoryTitle.setText(videoDetail.category.title);
        textDetailTitle.setText(videoDetail.title);
        textDetailDuration.setText(context.getResources().getString(R.string.topic_video_info, videoDetail.tags, TimeUtils.formatDuration(videoDetail.duration)));
        imgDetailPicture.setScaleStyle(FixedScaleImageView.RATIO_4_3);
        ImageLoaderUtil.loadImage(context, videoDetail.image, imgDetailPicture);
    }

    public void bindDetailWithState(VideoDetail detail, boolean toDetail, boolean hide) {
        bindDetail(detail);
        // A non-clickable category layout stops its taps from reaching onClick, so only taps on
        // the root are reported.
        if (toDetail) {
            categoryLayout.setClickable(true);
        } else {
            categoryLayout.setClickable(false);
        }
        if (hide) {
            // GONE also removes the line's space from the layout, unlike INVISIBLE.
            dividingLineView.setVisibility(View.GONE);
        } else {
            dividingLineView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.root_view, R.id.layout_category})
    public void onClick(View view) {
        if (listener != null) {
            ((SkipListener)listener).onSkip(view);
        }
    }
}
