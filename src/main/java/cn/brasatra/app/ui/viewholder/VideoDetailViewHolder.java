/*
 * Renders a video row together with its category: the category picture and title, the video title,
 * a line of tags and duration, the creation date, and the video picture. Two views are tappable.
 * The root view is tagged with the VideoDetail and the category layout with detail.category.
 * Whichever one is tapped goes to the SkipListener, which can tell them apart by the view or its
 * tag. bindDetailState adds category clickability and divider visibility on top of bindDetail.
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
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.ui.view.RotateTextView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

/**
 * VideoDetailViewHolder for describing video detail
 */

public class VideoDetailViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    LinearLayout rootView;

    @BindView(R.id.layout_category)
    LinearLayout categoryLayout;

    @BindView(R.id.img_detail_picture)
    ImageView imgDetailPicture;

    @BindView(R.id.img_category_picture)
    ImageView imgCategoryPicture;

    @BindView(R.id.text_category_title)
    TextView textCategoryTitle;

    @BindView(R.id.text_detail_title)
    TextView textDetailTitle;

    @BindView(R.id.text_detail_duration)
    TextView textDetailDuration;

    @BindView(R.id.text_create_time)
    RotateTextView createTimeText;

    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    public VideoDetailViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((VideoDetail) data);
    }

    @OnClick({R.id.root_view,
            R.id.layout_category})
    public void onClick(View v) {
        // Both registered views pass themselves as v, so the receiver gets either rootView or
        // categoryLayout.
        if (listener != null) {
            ((SkipListener) listener).onSkip(v);
        }
    }

    public void bindDetail(VideoDetail detail) {
        rootView.setTag(detail);
        // detail.category must not be null, because the tag, the category image and the category
        // title all read from it.
        categoryLayout.setTag(detail.category);
        // The category picture goes through loadTransformedImage, while the video picture further
        // down uses plain loadImage.
        ImageLoaderUtil.loadTransformedImage(context, detail.category.image, imgCategoryPicture);
        textCategoryTitle.setText(detail.category.title);
        textDetailTitle.setText(detail.title);

        // The creation date is formatted by TimeUtils.formatChineseDate and shown in a
        // RotateTextView.
        createTimeText.setText(TimeUtils.formatChineseDate(detail.createTime));

        textDetailDuration.setText(context.getResources().
                getString(R.string.topic_video_info, detail.tags, TimeUtils.formatDuration(detail.duration)));
        ImageLoaderUtil.loadImage(context, detail.image, imgDetailPicture);
    }

    /**
     * 绑定数据，并显示是否可点击以及是否显示下边的分割线
     *
     * @param detail  视频数据
     * @param canSkip 是否可点击，false为不可点击
     * @param isLast 是否是最后一条
     */
    public void bindDetailState(VideoDetail detail, boolean canSkip, boolean isLast) {
        bindDetail(detail);
        // When canSkip is false the category layout stops taking clicks, so only the root view can
        // reach onSkip. The flag is set on every call because the holder may be bound again.
        if (canSkip) {
            categoryLayout.setClickable(true);
        } else {
            categoryLayout.setClickable(false);
        }

        // Hides the divider under the final row. Both branches set it, so a rebound holder does
        // not keep a stale state.
        if (isLast) {
            dividingLineView.setVisibility(View.GONE);
        } else {
            dividingLineView.setVisibility(View.VISIBLE);
        }
    }

}
