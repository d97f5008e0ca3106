/*
 * Round play/pause button with a ring progress image and a text action beside it, used as an
 * auto-advance countdown. startProgress posts progressRunnable, which raises progress by 2 every
 * 100 ms and, on reaching 100, switches to the play icon, hides the text and reports
 * onProgressFinish. The state field picks both the icon and which ClickListener method a tap on
 * the image calls, and the text's label and tap action depend on the auto-play service config. Any
 * tap on either child stops the countdown first.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.ui.view.ProgressImageView;
import cn.brasatra.app.util.LogUtil;

public class PlayerButtonWidget extends LinearLayout {

    public static final int STATE_PLAY = 0x01;
    public static final int STATE_PAUSE = 0x02;

    private static final String TAG = LogUtil.tagFor(PlayerButtonWidget.class);

    @BindView(R.id.progress_image_View)
    ProgressImageView progressImageView;
    @BindView(R.id.text_opt)
    TextView textOpt;

    private ClickListener clickListener;
    private ProgressListener progressListener;
    /**
     * Starts at -1, which matches neither state, so until a state is set no icon is chosen and
     * taps on the image call no listener.
     */
    private int state = -1;
    private int progress = 0;
    private int hideDelay = 5000;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPlayerButtonWidgetProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ClickListener {

        void onPlayClick(View tv);

        void onPauseClick(View tv);

        void onNextClick(View tv);

        void onCancel(View tv);
    }

    public interface ProgressListener {
        void onProgressStart();

        void onProgressFinish();
    }

    public PlayerButtonWidget(Context context) {
        this(context, null);
    }

    public PlayerButtonWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerButtonWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_play_button, this);
        ButterKnife.bind(this);
    }

    /**
     * Sets the state without calling updateIcon, so the drawn icon changes only on the next
     * setBackgroundState; progress back at 0 lets a later startProgress count again.
     */
    public void reset() {
        progress = 0;
        state = STATE_PAUSE;
        progressImageView.stop();
        setShowTextView(false);
    }

    /**
     * The listener hears of the start before the text and ring appear and the first tick is
     * posted.
     */
    public void startProgress() {
        if (progressListener != null) {
            progressListener.onProgressStart();
        }
        setShowTextView(true);
        progressImageView.start();
        handler.post(progressRunnable);
    }

    public void stopProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Used only as a queue for progressRunnable; it handles no messages.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };

    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // From 0, steps of 2 land exactly on 100 after 50 ticks of 100 ms (about 5 s), and the
            // next run takes the finish branch; if startProgress runs again without reset, that
            // first run sees 100 and finishes at once.
            if (progress < 100) {
                progress += 2;
                progressImageView.setProgress(progress);
                handler.postDelayed(this, 100);
            } else if (progress == 100) {
                setBackgroundState(STATE_PLAY);
                progressImageView.stop();
                setShowTextView(false);
                if (progressListener != null) {
                    progressListener.onProgressFinish();
                }
                // This run did not repost, so removing callbacks here only clears any other queued
                // copy.
                stopProgress();
            }
        }
    };

    /**
     * The label is read from the service config at each call, so a config change shows on the next
     * call.
     */
    public void setShowTextView(boolean showTextView) {
        if (showTextView) {
            textOpt.setVisibility(VISIBLE);
            if (ConfigAccess.getServiceConfig().isAutoPlay()) {
                textOpt.setText("取消播放");
            } else {
                textOpt.setText("下一个");
            }
        } else {
            textOpt.setVisibility(GONE);
        }
    }

    public void setBackgroundState(int state) {
        this.state = state;
        updateIcon();
    }

    public void updateIcon() {
        if (state == STATE_PLAY) {
            progressImageView.setImageResource(R.drawable.icon_play_big);
        } else if (state == STATE_PAUSE) {
            progressImageView.setImageResource(R.drawable.icon_pause);
        }
    }

    @OnClick({R.id.progress_image_View, R.id.text_opt})
    public void onViewClicked(View v) {
        // Stopping first means any tap ends the countdown before its own action runs.
        stopProgress();
        switch (v.getId()) {
            case R.id.progress_image_View:
                if (state == STATE_PLAY) {
                    if (clickListener != null) {
                        clickListener.onPlayClick(v);
                    }
                } else if (state == STATE_PAUSE) {
                    if (clickListener != null) {
                        clickListener.onPauseClick(v);
                    }
                }
                break;
            case R.id.text_opt:
                // 取消播放
                if (ConfigAccess.getServiceConfig().isAutoPlay()) {
                    if (clickListener != null) {
                        setBackgroundState(STATE_PLAY);
                        progressImageView.stop();
                        setShowTextView(false);
                        clickListener.onCancel(v);
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onNextClick(v);
                    }
                }
                break;

        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Stops the ring image but leaves any posted progressRunnable queued; stopProgress removes
        // that.
        setVisibility(GONE);
        progressImageView.stop();
    }
}
