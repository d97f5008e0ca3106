/*
 * Fills a related-video row from a VideoDetail with a thumbnail, a title, a tags-and-duration line
 * and a play-and-favourite count line. The detail is stored as the root view's tag, and a tap on
 * the root passes that view to a SkipListener, which can read the tag. The other bind methods call
 * bindDetail first and then adjust the dividing line or the card background, so their settings
 * override anything bindDetail set.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

public class RelationVideoListItemHolderRecycler extends BaseViewHolder {

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.card_root_view)
    LinearLayout cardRootView;

    @BindView(R.id.img_thumbnail)
    ImageView imgThumbnail;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_tags_and_duration)
    TextView tagsAndDurationCountTextView;

    @BindView(R.id.text_view_and_favorite)
    TextView viewAndFavoriteCountTextView;

    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    @Override
    public void bindData(Object data) {
        bindDetail((VideoDetail) data);
    }

    public RelationVideoListItemHolderRecycler(View itemView, ViewHolderListener l) {
        super(itemView, l);
    }

    public void bindDetail(VideoDetail videoDetail) {
        rootView.setTag(videoDetail);
        ImageLoaderUtil.loadImage(videoDetail.image, imgThumbnail);
        textTitle.setText(videoDetail.title);
        // The duration goes through TimeUtils.formatDuration before it fills the second argument
        // of the string resource, after the tags.
        tagsAndDurationCountTextView.setText(context.getResources().getString(R.string.topic_video_info, videoDetail.tags, TimeUtils.formatDuration(videoDetail.duration)));
        viewAndFavoriteCountTextView.setText(context.getString(R.string.video_play_and_favorite_count, videoDetail.play, videoDetail.favourite));
    }

    /**
     * INVISIBLE keeps the line's space in the layout, so rows with hidden and visible dividers
     * have the same height.
     */
    public void bindDetailWithDivider(VideoDetail data, boolean hide) {
        bindDetail(data);
        if (hide) {
            dividingLineView.setVisibility(View.INVISIBLE);
        } else {
            dividingLineView.setVisibility(View.VISIBLE);
        }
    }

    public void bindDetailCard(VideoDetail data) {
        bindDetail(data);
        // Only this path sets the card background; bindDetail does not reset it on a recycled
        // holder.
        cardRootView.setBackgroundColor(context.getResources().getColor(R.color.bg_color_white));
    }

    public void bindDetailCardWithDivider(VideoDetail data, boolean hide) {
        bindDetailCard(data);
        if (hide) {
            dividingLineView.setVisibility(View.INVISIBLE);
        } else {
            dividingLineView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.root_view)
    public void onClick(){
        if (listener != null) {
            ((SkipListener) listener).onSkip(rootView);
        }
    }
}
