/*
 * Binds a recommend-feed video card and turns its events into listener calls. Taps on the
 * favourite icon go to onFavoriteClick, taps on the card and on the video container go to onSkip,
 * and an expression picked on the video view goes to onVideoPlay with the bound item's id.
 * bindVideoAtPosition tags the views with the item and either prepares playback of playUrlSd,
 * starting it once the TextureView's surface exists, or stops the video view. The listener passed
 * in must implement OnVideoActionListener, since the handlers cast it.
 */
package cn.brasatra.app.content.video.viewholder;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.home.recommendlist.RecommendItem;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.widget.RecommendCardVideoView;

/**
 * Video card of the recommend feed (layout card_recommend_video): the card video view, the title
 * and the favourite icon. The card, its video container and the icon carry the RecommendItem as
 * tag; the item plays while it is the selected one.
 */
public class CardRecommendVideoViewHolder extends BaseViewHolder<RecommendItem> implements RecommendCardVideoView.CardListener {

    public interface OnVideoActionListener extends SkipListener {
        void onFavoriteClick(View view);

        /**
         * value is the expression the user picked on the card, 1 to 4.
         */
        void onVideoPlay(String videoId, int value);
    }

    private final RecommendCardVideoView videoView;
    private final TextView textTitle;
    private final FavoriteImageView imgFavorite;
    /**
     * Must be bound before onExpressClick runs, since that reads item.detail.id.
     */
    private RecommendItem item;

    public CardRecommendVideoViewHolder(View itemView, ViewHolderListener listener) {
        super(itemView, listener);
        videoView = (RecommendCardVideoView) itemView.findViewById(R.id.widget_recommend_video_view);
        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        imgFavorite = (FavoriteImageView) itemView.findViewById(R.id.img_favorite);
        videoView.setRecommendCardVideoViewListener(this);
        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnVideoActionListener) CardRecommendVideoViewHolder.this.listener).onFavoriteClick(view);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SkipListener) CardRecommendVideoViewHolder.this.listener).onSkip(view);
            }
        });
    }

    @Override
    public void bindData(RecommendItem data) {
        // Uses the holder's current adapter position, which is NO_POSITION (-1) while the holder
        // has been removed or a layout is pending.
        bindVideoAtPosition(data, getAdapterPosition());
    }

    /**
     * position is the adapter position; it is kept in the item, which the adapter indexes by it.
     */
    public void bindVideoAtPosition(RecommendItem item, int position) {
        this.item = item;
        item.position = position;
        itemView.setTag(item);
        videoView.getVideoContainer().setTag(item);
        imgFavorite.setTag(item);
        imgFavorite.applyState(item.detail.isFavorite() ? FavoriteImageView.STATE_FAVORITE : FavoriteImageView.STATE_NORMAL, false);
        textTitle.setText(item.detail.title);
        videoView.setVideoId(item.detail.id);
        videoView.setDuration(item.detail.duration);
        videoView.setCoverImage(item.detail.image);
        // A holder is reused for other items, so an item that is not playing, or has no video,
        // stops whatever this view was playing and drops the surface listener; otherwise an old
        // video could keep running on a recycled card.
        if (item.playing && item.detail.video != null) {
            videoView.setVideoPath(item.detail.video.playUrlSd);
            // Playback starts from the listener once the surface is available, not here.
            videoView.setSurfaceTextureListener(surfaceListener);
        } else {
            videoView.stop();
            videoView.setSurfaceTextureListener(null);
            videoView.setConvertView(false);
        }
    }

    @Override
    public void onExpressClick(int index) {
        ((OnVideoActionListener) listener).onVideoPlay(item.detail.id, index);
    }

    @Override
    public void onContainerClick(View view) {
        ((SkipListener) listener).onSkip(view);
    }

    /**
     * Initialised with the other fields before the constructor body runs, though declared after
     * it; it only reads videoView when a callback fires.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Each new SurfaceTexture is wrapped in a fresh Surface handed to the video view.
            videoView.playOnSurface(new Surface(surface));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            videoView.stop();
            // Returning true lets the TextureView release the SurfaceTexture itself once playback
            // has stopped.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
}
