/*
 * Card that plays a recommended video inline over its cover image, using a TextureVideoView.
 * playOnSurface hands a Surface to the video view, swaps the cover for the video and shows the
 * buffering spinner until onPrepared hides it. While playing, durationUpdater runs each second on
 * the private Handler to show the remaining seconds and, once per playback, to reveal the evaluate
 * row when under 10 s remain; pause, stop, completion and detach cancel it. Completion restores
 * the cover and the total duration kept in duration. Taps on the video and on the four express
 * buttons go to one CardListener.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.ui.view.VideoSoundImageView;
import cn.brasatra.app.ui.view.media.TextureVideoView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

/**
 * 描述: 推荐卡片视频View
 */

public class RecommendCardVideoView extends FrameLayout {

    @BindView(R.id.layout_video_container)
    FrameLayout layoutVideoContainer;
    @BindView(R.id.img_video_picture)
    FixedScaleImageView fixedScaleImageView;
    @BindView(R.id.texture_video_view)
    TextureVideoView textureVideoView;
    @BindView(R.id.progress_bar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;
    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;
    @BindView(R.id.img_video_sound)
    VideoSoundImageView imgVideoSound;
    @BindView(R.id.text_detail_duration)
    TextView textDetailDuration;

    private String duration;
    private CardListener listener;

    private String videoId;
    /**
     * True until the evaluate row has been shown once for the current playback; playOnSurface sets
     * it back to true.
     */
    private boolean evaluateShowPending = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    public RecommendCardVideoView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendCardVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendCardVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.recommend_card_video_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(Color.rgb(0, 0, 0));

        // A finger lift on the video is turned into a click on the container, so the container's
        // click handling runs; returning false leaves the event to the video view as well.
        textureVideoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layoutVideoContainer.performClick();
                }
                return false;
            }
        });

        // Removing before posting keeps a single durationUpdater running; the evaluate row is
        // hidden so it can only appear near the end of this video.
        textureVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(GONE);
                handler.removeCallbacks(durationUpdater);
                handler.post(durationUpdater);
                layoutEvaluate.setVisibility(GONE);
            }
        });

        // Stops the countdown and swaps back to the cover with the total duration.
        textureVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(durationUpdater);
                layoutEvaluate.setVisibility(GONE);
                setConvertView(false);
            }
        });

        // Buffering start and end toggle the spinner; returning false reports the info as not
        // consumed.
        textureVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        progressBar.setVisibility(VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        progressBar.setVisibility(GONE);
                        break;
                }
                return false;
            }
        });
    }

    public void setDuration(String duration) {
        // The raw value is kept so setConvertView(false) can restore the total duration after the
        // countdown has overwritten the text.
        this.duration = duration;
        textDetailDuration.setText(TimeUtils.formatDuration(duration));
    }

    public void setCoverImage(String coverImage) {
        fixedScaleImageView.setScaleStyle(FixedScaleImageView.RATIO_16_10);
        ImageLoaderUtil.loadImage(coverImage, fixedScaleImageView);
    }

    public void play() {
        textureVideoView.start();
        // Remove-then-post guarantees one updater even if play is called while it already runs.
        handler.removeCallbacks(durationUpdater);
        handler.post(durationUpdater);
    }

    public void pause() {
        handler.removeCallbacks(durationUpdater);
        textureVideoView.pause();
    }

    public void stop() {
        handler.removeCallbacks(durationUpdater);
        // Releases the player after stopping the updater, so no tick queries a released view.
        textureVideoView.release();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the updater so it stops reposting once the view leaves its window.
        handler.removeCallbacks(durationUpdater);
        super.onDetachedFromWindow();
    }

    public int getCurrentPosition() {
        return textureVideoView.getCurrentPosition();
    }

    public void setRecommendCardVideoViewListener(CardListener listener) {
        this.listener = listener;
    }

    @OnClick({2131558687, 2131558851, 2131558702, 2131558711, 2131558708, 2131558705})
    public void onClickedView(View view) {
        // The container id reports onContainerClick; the four express ids report indices 1 to 4 in
        // order and hide the evaluate row; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_video_container:
                if (listener != null) {
                    listener.onContainerClick(view);
                }
                break;
            case R.id.img_express_dribble:
                if (listener != null) {
                    listener.onExpressClick(1);
                }
                layoutEvaluate.setVisibility(GONE);
                break;
            case R.id.img_express_worship:
                if (listener != null) {
                    listener.onExpressClick(2);
                }
                layoutEvaluate.setVisibility(GONE);
                break;
            case R.id.img_express_vomit:
                if (listener != null) {
                    listener.onExpressClick(3);
                }
                layoutEvaluate.setVisibility(GONE);
                break;
            case R.id.img_express_eye_blind:
                if (listener != null) {
                    listener.onExpressClick(4);
                }
                layoutEvaluate.setVisibility(GONE);
                break;
        }
    }

    public interface CardListener {
        void onExpressClick(int index);

        void onContainerClick(View view);
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        textureVideoView.setSurfaceTextureListener(listener);
    }

    public void playOnSurface(Surface surface) {
        // Re-arms the one-time evaluate row and shows the spinner until the video is prepared.
        evaluateShowPending = true;
        layoutEvaluate.setVisibility(GONE);
        setConvertView(true);
        progressBar.setVisibility(VISIBLE);
        textureVideoView.setSurface(surface);
    }

    public void setVideoPath(String path) {
        textureVideoView.setVideoPath(path);
    }

    /**
     * INVISIBLE on the play icon keeps its layout space during playback; the stop branch also
     * resets the text to the stored total duration via setDuration.
     */
    public void setConvertView(boolean play) {
        if (play) {
            fixedScaleImageView.setVisibility(GONE);
            imgVideoPlay.setVisibility(INVISIBLE);
            imgVideoSound.setVisibility(VISIBLE);
            imgVideoSound.playSound();
        } else {
            progressBar.setVisibility(GONE);
            fixedScaleImageView.setVisibility(VISIBLE);
            imgVideoPlay.setVisibility(VISIBLE);
            imgVideoSound.setVisibility(GONE);
            imgVideoSound.stopSound();
            setDuration(duration);
        }
    }

    private Runnable durationUpdater = new Runnable() {
        @Override
        public void run() {
            if (textureVideoView != null && textureVideoView.isPlaying()) {
                int progress = textureVideoView.getCurrentPosition();
                // Integer seconds left, e.g. a 65000 ms video at 56500 ms gives 8500 / 1000 = 8,
                // which is under 10, so the evaluate row appears if still pending and hidden.
                int remainTime = (textureVideoView.getDuration() - progress) / 1000;
                if (remainTime < 10 && evaluateShowPending && layoutEvaluate != null && layoutEvaluate.getVisibility() == GONE) {
                    evaluateShowPending = false;
                    layoutEvaluate.setVisibility(VISIBLE);
                }
                remainTime = (textureVideoView.getDuration() - progress) / 1000;
                textDetailDuration.setText(TimeUtils.formatDuration(String.valueOf(remainTime)));
            }
            // Reposts every 1000 ms whether or not the video is playing. Completion, pause, stop
            // and detaching from the window stop it.
            handler.postDelayed(this, 1000);
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public View getVideoContainer() {
        return layoutVideoContainer;
    }
}
