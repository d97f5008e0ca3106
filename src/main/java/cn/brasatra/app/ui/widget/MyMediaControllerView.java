/*
 * Overlay that draws a video player's controls (a title bar, a bottom bar with sound toggle, seek
 * bar, durations, rate text and lock switch) plus an embedded PlayerButtonWidget, an EvaluateView
 * and a cover image. The hosting player pushes state in through the setters and gets user actions
 * back through one MediaControllerListener, which is also handed to the play button. Visibility is
 * driven by messages on a private Handler: showController shows at once and queues a hide after
 * DEFAULT_HIDE_DELAY, showControllerLocked shows with no queued hide, and hideController hides and
 * may dismiss the rate popup. The hide branch calls into the popup given to
 * setVideoRatePopupWindow, so that setter is expected before any hide message runs.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.EvaluateView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ScreenUtil;

public class MyMediaControllerView extends FrameLayout {
    /**
     * Layout modes read only by setViewType; any other value leaves the children as they are.
     */
    public static final int VIEW_TYPE_MINIMAL = 1;
    public static final int VIEW_TYPE_CONTROLS = 2;
    public static final int VIEW_TYPE_TITLE = 3;
    public static final int VIEW_TYPE_FULL = 4;

    /**
     * Codes handled by the private handler below; show and lock make the view visible, hide makes
     * it INVISIBLE so it keeps its layout space.
     */
    public static final int MSG_SHOW_CONTROLLER = 0x01;
    public static final int MSG_HIDE_CONTROLLER = 0x02;
    public static final int MSG_LOCK_CONTROLLER = 0x03;

    public static final int DEFAULT_HIDE_DELAY = 5000;// 5 seconds
    private static final String TAG = LogUtil.tagFor(MyMediaControllerView.class);

    private PopupWindow videoRatePopupWindow;
    private MediaControllerListener listener;
    /**
     * Set true only by the show message and false by the hide message; the lock message leaves it
     * unchanged, so isControllerShowing can stay false while the locked controller is on screen.
     */
    private boolean controllerShowing = false;
    /**
     * True only between a lock message and the next show or hide message.
     */
    private boolean lockShown = false;
    /**
     * Flipped only by the lock switch click, and bindVideo does not reset it, so the lock state
     * carries over between videos.
     */
    private boolean screenLocked = false;
    private boolean soundOff = false;
    private boolean portrait = true;
    /**
     * When false, a hide leaves the rate popup open; the popup's dismiss listener sets it back to
     * true.
     */
    private boolean autoDismissPopup = true;

    @BindView(R.id.layout_top_nav)
    RelativeLayout topNavLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.widget_play_next_video)
    PlayerButtonWidget mPlayerButtonWidget;
    @BindView(R.id.widget_evaluate_video)
    EvaluateView mEvaluateVideoWidget;
    @BindView(R.id.layout_bottom_nav)
    LinearLayout bottomNavLayout;
    @BindView(R.id.img_sound_switch)
    ImageView imgSoundSwitch;
    @BindView(R.id.text_current_duration)
    TextView currentDurationText;
    @BindView(R.id.progress)
    SeekBar seekBar;
    @BindView(R.id.text_total_duration)
    TextView totalDurationText;
    @BindView(R.id.text_video_rate)
    TextView videoRateTextView;
    @BindView(R.id.img_screen_switch)
    ImageView imgScreenSwitch;
    @BindView(R.id.img_next_video_pic)
    ImageView nextVideoPicImageView;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, and messages
     * run in queue order, so the delayed hide from showController always runs after its show.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_CONTROLLER:
                    controllerShowing = true;
                    lockShown = false;
                    MyMediaControllerView.this.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_CONTROLLER:
                    controllerShowing = false;
                    lockShown = false;
                    MyMediaControllerView.this.setVisibility(View.INVISIBLE);
                    // The popup is closed only when auto-dismiss is on, so after
                    // setAutoDismissPopup(false) the controller hides but the popup stays up.
                    if (videoRatePopupWindow.isShowing() && autoDismissPopup) {
                        videoRatePopupWindow.dismiss();
                    }
                    break;
                // Shows the controller for the lock state without setting controllerShowing, which
                // lets callers tell a locked overlay from the normal one.
                case MSG_LOCK_CONTROLLER:
                    lockShown = true;
                    MyMediaControllerView.this.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * MediaControllerListener extends the play button's ClickListener, so this one object receives
     * both the controller's clicks and the play button's play, pause, next and cancel clicks.
     */
    public void setListener(MediaControllerListener listener) {
        this.listener = listener;
        mPlayerButtonWidget.setClickListener(listener);
    }

    public MyMediaControllerView(Context context) {
        this(context, null);
    }

    public MyMediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view before binding, because ButterKnife looks the annotated
     * fields up among the inflated children.
     */
    public MyMediaControllerView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        inflate(context, R.layout.layout_media_controller, this);
        ButterKnife.bind(this);
    }

    /**
     * Resets per-video state: progress and buffer to zero, the pause icon (as if playing),
     * portrait cover size, the play button's countdown, sound back on and the evaluate widget.
     */
    public void bindVideo(String videoTitle) {
        setTitle(videoTitle);
        resetProgress();
        setPlayStatus(true);
        setPortrait(true);
        mPlayerButtonWidget.reset();
        soundOff = false;
        imgSoundSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_on_white));
        mEvaluateVideoWidget.resetViews();
    }

    public void setEvaluateVideoWidgetCallback(EvaluateView.ExpressListener callback) {
        mEvaluateVideoWidget.setCallback(callback);
    }

    public interface MediaControllerListener extends PlayerButtonWidget.ClickListener {

        void onFullScreenClick();

        void onScreenLockChanged(boolean locked);

        void onSoundChanged(boolean off);

        void onRelationVideoClick(View tv);

        void onVideoRateClick(View tv);

    }

    private void resetProgress() {
        setProgress(0);
        setSecondaryProgress(0);
    }

    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setPlayerButtonWidgetProgressListener(PlayerButtonWidget.ProgressListener listener) {
        mPlayerButtonWidget.setPlayerButtonWidgetProgressListener(listener);
    }

    public void setTitle(String title) {
        videoTitle.setText(title);
    }

    /**
     * The button shows the action it offers, so a playing video gets the pause state and a paused
     * one the play state.
     */
    public void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            mPlayerButtonWidget.setBackgroundState(PlayerButtonWidget.STATE_PAUSE);
        } else {
            mPlayerButtonWidget.setBackgroundState(PlayerButtonWidget.STATE_PLAY);
        }
    }

    public void setTotalDuration(String totalDuration) {
        totalDurationText.setText(totalDuration);
    }

    public void setCurrentDuration(String duration) {
        currentDurationText.setText(duration);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setSecondaryProgress(int progress) {
        seekBar.setSecondaryProgress(progress);
    }

    /**
     * Whenever the popup closes, by a hide or any other way, auto-dismiss is turned back on for
     * later hides.
     */
    public void setVideoRatePopupWindow(PopupWindow videoRatePopupWindow) {
        this.videoRatePopupWindow = videoRatePopupWindow;
        this.videoRatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                autoDismissPopup = true;
            }
        });
    }

    /**
     * With no listener set, the sound and lock clicks still update their own icons and flags; the
     * other clicks do nothing.
     */
    @OnClick({R.id.img_screen_switch, R.id.text_video_rate, R.id.img_sound_switch, R.id.img_relation_video, R.id.img_full_screen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_relation_video:
                if (listener != null) {
                    listener.onRelationVideoClick(v);
                }
                break;
            case R.id.img_sound_switch:
                // The flag flips before the listener call, so onSoundChanged receives the new
                // value.
                toggleSound();
                if (listener != null) {
                    listener.onSoundChanged(soundOff);
                }
                break;
            case R.id.text_video_rate:
                if (listener != null) {
                    listener.onVideoRateClick(v);
                }
                break;
            case R.id.img_full_screen:
                if (listener != null) {
                    listener.onFullScreenClick();
                }
                break;
            case R.id.img_screen_switch:
                // The lock flag changes only here; the icon is swapped to match before the
                // listener is told.
                screenLocked = !screenLocked;
                imgScreenSwitch.setBackgroundDrawable(getResources().getDrawable(screenLocked ? R.drawable.lock_screen : R.drawable.unlock_screen));
                if (listener != null) {
                    listener.onScreenLockChanged(screenLocked);
                }
                break;
        }
    }

    /**
     * MINIMAL hides every control and shows only the evaluate widget; CONTROLS shows both bars,
     * the cover and the play button and starts its countdown; TITLE does the same without the
     * countdown but shows the text action; FULL shows the bars and button without touching the
     * cover or text.
     */
    public void setViewType(int type) {
        if (type == VIEW_TYPE_MINIMAL) {
            mPlayerButtonWidget.hide();
            imgScreenSwitch.setVisibility(INVISIBLE);
            topNavLayout.setVisibility(INVISIBLE);
            bottomNavLayout.setVisibility(INVISIBLE);
            mEvaluateVideoWidget.show();
        } else if (type == VIEW_TYPE_CONTROLS) {
            resetEvaluate();
            topNavLayout.setVisibility(VISIBLE);
            bottomNavLayout.setVisibility(VISIBLE);
            imgScreenSwitch.setVisibility(VISIBLE);
            setCoverVisible(true);
            mPlayerButtonWidget.show();
            // Starts the play button's roughly five-second countdown, which reports to the
            // progress listener when it ends.
            mPlayerButtonWidget.startProgress();
        } else if (type == VIEW_TYPE_TITLE) {
            resetEvaluate();
            topNavLayout.setVisibility(VISIBLE);
            bottomNavLayout.setVisibility(VISIBLE);
            imgScreenSwitch.setVisibility(VISIBLE);
            setCoverVisible(true);
            mPlayerButtonWidget.setShowTextView(true);
            mPlayerButtonWidget.show();

        } else if (type == VIEW_TYPE_FULL) {
            resetEvaluate();
            topNavLayout.setVisibility(VISIBLE);
            bottomNavLayout.setVisibility(VISIBLE);
            imgScreenSwitch.setVisibility(VISIBLE);
            mPlayerButtonWidget.show();
        }
    }

    public void setSeekBarEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public void setVideoRateText(String rateText) {
        videoRateTextView.setText(rateText);
    }

    /**
     * Portrait sizes the cover to a 16:9 strip of screen width, e.g. 1080 wide gives 1080 * 9 / 16
     * = 607.5, truncated to 607; landscape fills the whole screen.
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nextVideoPicImageView.getLayoutParams();
        if (this.portrait) {
            layoutParams.width = ScreenUtil.getScreenWidth();
            layoutParams.height = (int) (layoutParams.width * 9f / 16);
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth();
            layoutParams.height = ScreenUtil.getScreenHeight();
        }
        nextVideoPicImageView.setLayoutParams(layoutParams);
    }

    public void setVideoCoverImage(String videoCoverImage) {
        // The background is cleared before loading so an earlier drawable does not show around or
        // behind the new image.
        nextVideoPicImageView.setBackgroundDrawable(null);
        ImageLoaderUtil.loadImage(videoCoverImage, nextVideoPicImageView);
    }

    public void setCoverVisible(boolean visible) {
        if (visible) {
            nextVideoPicImageView.setVisibility(VISIBLE);
        } else {
            nextVideoPicImageView.setVisibility(GONE);
        }
    }

    public void showController() {
        // Dropping the pending hide first makes each call restart the five-second window, e.g.
        // calls at 0 s and 3 s hide the controller at 8 s, not 5 s.
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessage(MSG_SHOW_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, DEFAULT_HIDE_DELAY);
    }

    public void hideController() {
        // Does not remove a hide queued by showController, so that earlier hide still runs later
        // on the already hidden view.
        handler.sendEmptyMessage(MSG_HIDE_CONTROLLER);
    }

    public void setAutoDismissPopup(boolean autoDismissPopup) {
        // The flag is set before hiding so this very hide already honours it.
        this.autoDismissPopup = autoDismissPopup;
        hideController();
    }

    public void showControllerLocked() {
        // With the queued hide removed, the locked controller stays until hideController or
        // showController is called.
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessage(MSG_LOCK_CONTROLLER);
    }

    public boolean isControllerShowing() {
        return controllerShowing;
    }

    public boolean isEvaluateVisible() {
        return mEvaluateVideoWidget.isShowing();
    }

    public void toggleSound() {
        // Flips only local state and the icon; the listener hears of the change only through the
        // click path in onClick.
        soundOff = !soundOff;
        imgSoundSwitch.setBackgroundDrawable(getResources().getDrawable(soundOff ? R.drawable.sound_off_white : R.drawable.sound_on_white));
    }

    public boolean isSoundOff() {
        return soundOff;
    }

    public boolean isLockShown() {
        return lockShown;
    }

    public void resetEvaluate() {
        mEvaluateVideoWidget.hide();
    }
}
