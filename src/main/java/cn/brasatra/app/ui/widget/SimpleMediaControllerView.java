/*
 * Playback control bar for a video. It shows a play/pause image, current and total duration text,
 * a seek bar with primary and secondary progress, and a buffering spinner. Play, pause and
 * full-screen taps are reported to a MediaControllerListener. The owner drives it from outside by
 * pushing durations, progress and play state and by showing or hiding the bar. Showing and hiding
 * go through a Handler, so visibility and isControllerShowing change only when the message is
 * processed, not at the time of the call.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class SimpleMediaControllerView extends FrameLayout {

    @BindView(R.id.img_play_video)
    ImageView imgPlayVideo;
    @BindView(R.id.text_current_duration)
    TextView currentDurationText;
    @BindView(R.id.text_total_duration)
    TextView totalDurationText;
    @BindView(R.id.progress)
    SeekBar seekBar;
    @BindView(R.id.progress_bar_buffer)
    ContentLoadingProgressBar bufferProgressBar;
    @BindView(R.id.layout_bottom_nav)
    LinearLayout bottomNavLayout;

    /**
     * Starts true, so before any setPlayStatus call a tap on the play image is reported as a
     * pause.
     */
    private boolean isPlaying = true;

    private MediaControllerListener listener;

    /**
     * Set only inside the handler, so it can lag behind a pending showController or hideController
     * call.
     */
    private boolean isShowing = false;
    public interface MediaControllerListener {
        void onPlayClick(View view);
        void onPauseClick(View view);
        void onFullScreenClick(View view);
    }

    public SimpleMediaControllerView(Context context) {
        this(context, null);
    }

    public SimpleMediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_simple_media_controller, this);

        ButterKnife.bind(this);
    }

    public void reset() {
        resetProgress();
    }

    private void resetProgress() {
        // Moves the seek bar by 10000 progress units per arrow-key step, in whatever units the
        // caller passed to setMaxProgress.
        seekBar.setKeyProgressIncrement(10000);
        setProgress(0);
        setSecondaryProgress(0);
    }

    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public void setMediaControllerViewListener(MediaControllerListener listener) {
        this.listener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Taps never change isPlaying here; the owner must call this after acting on onPlayClick or
     * onPauseClick so that the icon swaps.
     */
    public void setPlayStatus(boolean isPlaying) {
        this.isPlaying = isPlaying;
        updatePlayButton();
    }

    public void updatePlayButton() {
        if (isPlaying) {
            imgPlayVideo.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_pause_white_24dp));
        } else {
            imgPlayVideo.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_white_24dp));
        }
    }

    /**
     * true shows the buffer progress bar; false sets it to GONE so it takes no layout space.
     */
    public void setIsShowTipTextView(boolean isShowTipText) {
        bufferProgressBar.setVisibility(isShowTipText ? VISIBLE : GONE);
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDurationText.setText(totalDuration);
    }

    public void setCurrentDuration(String currentDuration) {
        this.currentDurationText.setText(currentDuration);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSecondaryProgress(int secondaryProgress) {
        seekBar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * Queues MSG_SHOW instead of changing visibility at once; show and hide calls are applied in
     * the order they were sent, and the last one processed wins.
     */
    public void showController() {
        handler.sendEmptyMessage(MSG_SHOW);
    }

    public void hideController() {
        handler.sendEmptyMessage(MSG_HIDE);
    }

    public boolean isControllerShowing() {
        return isShowing;
    }

    @OnClick({R.id.img_play_video, R.id.img_full_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_play_video:
                // The tap is routed by the current isPlaying flag: while playing it asks for a
                // pause, otherwise for play.
                if (isPlaying) {
                    if (listener != null) {
                        listener.onPauseClick(view);
                    }
                } else {
                    if (listener != null) {
                        listener.onPlayClick(view);
                    }
                }
                break;
            case R.id.img_full_screen:
                if (listener != null) {
                    listener.onFullScreenClick(view);
                }
                break;
        }
    }

    public static final int MSG_SHOW = 1;
    public static final int MSG_HIDE = 2;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * view, so that thread must have one and all visibility changes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    isShowing = true;
                    setVisibility(VISIBLE);
                    break;

                case MSG_HIDE:
                    isShowing = false;
                    setVisibility(GONE);
                    break;
            }
        }
    };

    public void setSeekBarEnabled(boolean seekBarEnabled) {
        seekBar.setEnabled(seekBarEnabled);
    }
}
