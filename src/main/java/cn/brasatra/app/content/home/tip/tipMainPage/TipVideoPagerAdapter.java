/*
 * Supplies the video cards shown inside each tip row's pager. Each page is a freshly inflated card
 * bound through a TipVideoViewHolder; tapping the card sends it to the shared listener as a
 * SkipListener with its VideoDetail as the tag, which TipFragment uses to open that video.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BasePagerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

public class TipVideoPagerAdapter extends BasePagerAdapter<VideoDetail> {

    public TipVideoPagerAdapter(Context context, ViewHolderListener viewHolder) {
        super(context, viewHolder);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view and holder are built for every page request and none is reused, so the view
        // itself is returned as the page key.
        View view = View.inflate(context, R.layout.page_item_tip_video, null);
        TipVideoViewHolder viewHolder = new TipVideoViewHolder(view, this.viewHolder);
        viewHolder.bindVideo(getItem(position));
        container.addView(view);
        return view;
    }

    public static class TipVideoViewHolder extends BaseViewHolder {

        @BindView(R.id.root_view)
        FrameLayout rootView;
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_duration)
        TextView textDuration;
        @BindView(R.id.text_play_and_favorite)
        TextView textPlayAndFavorite;

        public TipVideoViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
        }

        @Override
        public void bindData(Object o) {
            bindVideo((VideoDetail) o);
        }

        public void bindVideo(VideoDetail video) {
            ImageLoaderUtil.loadImage(video.image, imgCover);
            textTitle.setText(video.title);
            textDuration.setText(TimeUtils.formatDuration(video.duration));
            // The view and favourite counts fill the placeholders of the
            // video_play_and_favorite_count string in that order.
            textPlayAndFavorite.setText(context.getResources()
                    .getString(R.string.video_play_and_favorite_count, video.view, video.favourite));
            // The tag is what TipFragment.onSkip reads to open this video's detail.
            rootView.setTag(video);
        }

        @OnClick(R.id.root_view)
        public void onClickedView(View view) {
            // The listener must implement SkipListener or the cast throws.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }
}
