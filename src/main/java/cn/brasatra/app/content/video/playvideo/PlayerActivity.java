/*
 * Runs one video full screen on an AliVcMediaPlayer drawn into a SurfaceView, with a
 * related-videos pager, a bitrate popup, favourites and play-history reporting. onCreate reads the
 * video and an optional saved player state from the intent and builds the views. Adding the
 * surface fires surfaceCreated, which creates the player through startPlayback; the prepared
 * callback then starts two handler timers for progress and buffer. The presenter fills the
 * playlist with the current video plus its related videos, and the progress timer picks the next
 * one near the end. The flags paused, pausedByUser and backPressed decide which lifecycle or
 * surface events may resume playback. On leaving, the player state is written into the bean that
 * finish returns as the result.
 */
package cn.brasatra.app.content.video.playvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.bean.MediaPlayerBean;
import cn.brasatra.app.content.video.bean.VideoRate;
import cn.brasatra.app.content.video.model.VideoClarity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.playvideo.dialog.RatePopup;
import cn.brasatra.app.content.video.playvideo.dialog.RightRatePopup;
import cn.brasatra.app.ui.adapter.RelatedVideoAdapter;
import cn.brasatra.app.ui.view.EvaluateView;
import cn.brasatra.app.ui.view.VideoPlayExceptionView;
import cn.brasatra.app.ui.viewholder.RelationVideoRecyclerViewHolder;
import cn.brasatra.app.ui.widget.HorizontalViewPagerRelationVideoWidget;
import cn.brasatra.app.ui.widget.MyMediaControllerView;
import cn.brasatra.app.ui.widget.PagerListener;
import cn.brasatra.app.ui.widget.ScalePageTransformer;
import cn.brasatra.app.ui.widget.VerticalViewPagerRelationVideoWidget;
import cn.brasatra.app.util.GenderUtils;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.TimeUtils;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as the presenter's view, the related-video row listener and the rate popup's item listener;
 * every player call runs through the handler or UI callbacks on the thread that created the
 * activity.
 */
public class PlayerActivity extends BaseActivity implements RelationVideoRecyclerViewHolder.RelationVideoListener, PlayerContract.PlayerView, ItemClickListener {
    /**
     * Message codes for handler. playbackListener maps controller events 2 to 6 onto them, and
     * event 1 becomes what 1, which starts playback. For example, event 5 with extra 30000 becomes
     * MSG_SEEK (6) with arg1 30000 and ends in player.seekTo(30000); event 6 becomes MSG_VOLUME
     * (5).
     */
    public static final int MSG_STOP = 2;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_PLAY = 4;
    public static final int MSG_VOLUME = 5;
    public static final int MSG_SEEK = 6;

    //网络重连
    public static final int NETWORK_RESTORED = 1;
    /**
     * Statuses for showNetworkPrompt: LOAD_FAILED and NO_NETWORK both offer a retry, and
     * NETWORK_MOBILE offers to continue on mobile data.
     */
    public static final int NETWORK_MOBILE = 2;
    public static final int LOAD_FAILED = 3;
    public static final int NO_NETWORK = 4;

    /**
     * EXTRA_PLAYER_BEAN keys both the incoming state and the state returned by finish.
     */
    private static final String EXTRA_VIDEO_DETAIL = "video_detail";
    private static final String EXTRA_PLAYER_BEAN = "media_player_bean";
    /**
     * onActivityResult refreshes the favourite state for this request code whatever the result
     * code is.
     */
    private static final int REQUEST_LOGIN = 1001;

    /**
     * Makes progressRunnable pick the next video only once per video; resetRelationState clears it
     * when a new video starts.
     */
    private boolean nextLoaded = false;
    /**
     * True only when a video ended with autoplay off; then the play button replays through
     * switchVideo, and surface taps no longer toggle the controller.
     */
    private boolean completed = false;
    //framelayout for all video content
    @BindView(R.id.GLViewContainer)
    FrameLayout glViewContainer;

    //播放状态：开始
    public static final int STATUS_START = 1;
    //播放状态：停止
    public static final int STATUS_STOP = 2;
    //播放状态：暂停
    public static final int STATUS_PAUSE = 3;
    //播放状态：播放
    public static final int STATUS_PLAY = 4;

    /**
     * 默认解码器类型
     */
    public static final int DECODER_TYPE = 1;
    public static final String TAG = LogUtil.tagFor(PlayerActivity.class);

    /**
     * Null whenever no player exists. startPlayback creates it, and stopPlayback and the
     * Wi-Fi-to-mobile switch destroy it and set it back to null.
     */
    private AliVcMediaPlayer player = null;
    private SurfaceHolder surfaceHolder = null;
    private SurfaceView surfaceView = null;

    /**
     * False while the user drags the seek bar, so the timers leave the bar alone; the
     * seek-complete callback sets it back, or the drag release does when there is no player.
     */
    private boolean updateProgress = true;
    /**
     * Position in milliseconds for the next new player to seek to. The bean, a rate change, a
     * network switch and onDestroy fill it; startPlayback uses it once and sets it back to 0.
     */
    private int resumePosition = 0;

    @BindView(R.id.custom_v_media_controller)
    MyMediaControllerView mediaControllerView;
    @BindView(R.id.layout_exception)
    VideoPlayExceptionView exceptionFrameLayout;
    @BindView(R.id.text_refresh_opt)
    TextView refreshOptText;
    @BindView(R.id.text_prompt_info)
    TextView promptInfoText;
    private PlaybackController playbackController = null;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Optional; receives STATUS_START, STATUS_PAUSE, STATUS_PLAY or STATUS_STOP as playback
     * changes.
     */
    private PlaybackStatusListener statusListener = null;

    void setStatusListener(PlaybackStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * True while the landscape related-videos panel is shown; surface taps then do not toggle the
     * controller.
     */
    private boolean relationShown = false;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a video extra, no controller, wake lock, views or presenter are set up, so
        // nothing plays.
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //注册网络改变监听广播
        IntentFilter filter = new IntentFilter();
        // onDestroy unregisters this connectivity receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, filter);
        setContentView(R.layout.activity_play);
        // Must bind before any view field below is used.
        ButterKnife.bind(this);
        currentVideo = getIntent().getParcelableExtra(EXTRA_VIDEO_DETAIL);
        playerBean = getIntent().getParcelableExtra(EXTRA_PLAYER_BEAN);
        if (playerBean != null) {
            // A returning inline player hands over its position, so the first player created here
            // seeks to it.
            resumePosition = playerBean.position;
        }
        if (currentVideo != null) {
            // initPlayerViews adds the surface whose creation starts playback; loadRelatedVideos
            // needs the presenter created just before it.
            playbackController = new PlaybackController(this);
            playbackController.setPlaybackListener(playbackListener);
            acquireWakeLock();
            initPlayerViews();
            presenter = new VideoPlayerPresenter(this);
            favoriteModel = new SupportApiImpl();
            loadRelatedVideos();
        }
    }

    /**
     * 获取电源锁，保持屏幕常亮
     */
    private void acquireWakeLock() {
        // The lock is created and acquired in onCreate and onStart, and released in onStop and onDestroy.
        if (wakeLock == null) {
            // The lock is built only when none exists; releaseWakeLock sets the field to null, so
            // each onStart after an onStop builds and acquires a new one.
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SmsSyncService.sync() wakelock.");
        }
        wakeLock.acquire();
    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock() {
        // onStop and onDestroy both release, and setting the field to null makes the second call
        // return early.
        if (wakeLock == null) {
            return;
        }
        wakeLock.release();
        wakeLock = null;
    }

    /**
     * A related item was tapped. The current video's progress is reported if it is playing, the
     * tapped video becomes current, and the playlist cursor moves to it. If the video is not in
     * the list, indexOf gives -1, and nextIndex then returns 0, so the following pick starts from
     * the head.
     */
    @Override
    public void onSkip(View view) {
        if (player != null && player.isPlaying()) {
            reportProgress(currentVideo.id,
                    String.valueOf(player.getCurrentPosition() / 1000));
        }
        currentVideo = (VideoDetail) view.getTag();
        playlist.setIndex(playlist.indexOf(currentVideo));
        switchVideo();
    }

    /**
     * Only the title and info change; playback continues.
     */
    @Override
    public void onVideoSelected(VideoDetail videoDetail) {
        showVideoInfo(videoDetail);
    }

    /**
     * Ordered list with a cursor: setPlaylist puts the current video first, followed by its
     * related ones, and next() wraps from the end back to the head.
     */
    public static class Playlist {

        private ArrayList<VideoDetail> videos;
        private int index = 0;

        public Playlist() {
            videos = new ArrayList<>();
        }

        /**
         * Null videos are skipped, so size() counts only real entries.
         */
        public void add(VideoDetail video) {
            if (video != null) {
                videos.add(video);
            }
        }

        /**
         * A null or empty list adds nothing.
         */
        public void addAll(ArrayList<VideoDetail> vs) {
            if (vs != null && vs.size() > 0) {
                videos.addAll(vs);
            }
        }

        public int size() {
            return videos.size();
        }

        /**
         * The index is not range-checked; nextIndex treats any value below size()-1, including -1,
         * as a step to the following index.
         */
        public void setIndex(int i) {
            index = i;
        }

        /**
         * With 3 videos, index 0 gives 1, 1 gives 2 and 2 wraps to 0. With an empty list, size()-1
         * is -1, so index 0 matches neither branch and the result is -1.
         */
        public int nextIndex() {
            int next = -1;
            if (index < size() - 1) {
                next = index + 1;
            } else if (index == size() - 1) {
                next = 0;
            }
            return next;
        }

        /**
         * Moves the cursor. On -1 the cursor itself becomes -1 and null is returned; a later call
         * on a non-empty list then gives the first video.
         */
        public VideoDetail next() {
            index = nextIndex();
            return index != -1 ? videos.get(index) : null;
        }

        /**
         * Uses VideoDetail.equals, so the tagged object must match an entry by that test.
         */
        public int indexOf(VideoDetail video) {
            return videos.indexOf(video);
        }

        public void clear() {
            videos.clear();
        }
    }

    /**
     * Stays null until the presenter delivers related videos.
     */
    private Playlist playlist;
    private VideoDetail currentVideo;
    /**
     * Set by progressRunnable near the end of a video and kept until the next pick; the next
     * button and autoplay move to it.
     */
    private VideoDetail nextVideo;
    /**
     * Null when the screen was opened by launch; savePlayerState then does nothing and finish
     * returns a null bean.
     */
    private MediaPlayerBean playerBean;

    /**
     * The context must be a BaseActivity; any other context fails the cast.
     */
    public static void launch(Context context, VideoDetail video) {
        // No player bean is passed, so playback starts from the beginning.
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_DETAIL, video);
        ((BaseActivity) context)
                .startActivity(intent);
    }

    /**
     * Opens the full-screen player on the inline player's video and state; the state comes back in
     * the result's "media_player_bean".
     */
    public static void startForResultWithBean(BaseFragment fragment, int requestCode, VideoDetail video, MediaPlayerBean bean) {
        Intent intent = new Intent(fragment.getActivity(), PlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_DETAIL, video);
        intent.putExtra(EXTRA_PLAYER_BEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示网络提示
     */
    public void showNetworkPrompt(int status) {
        // Any other status, NETWORK_RESTORED included, leaves the overlay as it is. Tapping the
        // action text hides the overlay and calls startPlayback.
        if (status == NETWORK_MOBILE) {
            exceptionFrameLayout.setVisibility(View.VISIBLE);
            promptInfoText.setText(getString(R.string.mobile_network_connection));
            refreshOptText.setText("用流量继续看");
        } else if (status == LOAD_FAILED) {
            exceptionFrameLayout.setVisibility(View.VISIBLE);
            promptInfoText.setText(getString(R.string.network_loading_failure));
            refreshOptText.setText("刷新重试");
        } else if (status == NO_NETWORK) {
            exceptionFrameLayout.setVisibility(View.VISIBLE);
            promptInfoText.setText(getString(R.string.no_network_connection));
            refreshOptText.setText("刷新重试");
        }
    }

    /**
     * Skipped while the user drags the seek bar.
     */
    private void updateProgress(int current) {
        if (updateProgress) {
            mediaControllerView.setProgress(current);
        }
    }

    private void updateBufferProgress(int progress) {
        if (updateProgress) {
            mediaControllerView.setSecondaryProgress(progress);
        }
    }
    @BindView(R.id.progress_bar_buffer)
    ContentLoadingProgressBar bufferProgressBar;
    /**
     * The buffering spinner shows while the player buffers.
     */
    private void showBuffering(boolean buffering) {
        bufferProgressBar.setVisibility(buffering ? View.VISIBLE : View.GONE);
    }

    /**
     * Durations are in milliseconds, and the seek bar uses them as its range. The label rounds to
     * the nearest second: 125600 ms gives 125.6 + 0.5, truncated to 126. A new listener replaces
     * the old one on every prepare.
     */
    private void setDuration(int duration) {
        mediaControllerView.setTotalDuration(TimeUtils.formatDuration(String.valueOf((int) (duration / 1000f + 0.5f))));
        mediaControllerView.setMaxProgress(duration);
        mediaControllerView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both timer updates and user drags, so the current-time label always
                // follows the thumb.
                mediaControllerView.setCurrentDuration(TimeUtils.formatDuration(String.valueOf((int) (progress / 1000f + 0.5f))));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the progress timer from moving the thumb under the user's finger.
                updateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's progress is in milliseconds. updateProgress stays false until
                // SeekCompleteListener fires; with no player there is no seek to wait for, so it
                // is set back at once.
                int progress = seekBar.getProgress();
                if (player != null) {
                    player.seekTo(progress);
                } else {
                    updateProgress = true;
                }
            }
        });
    }

    /**
     * Also called by the related pager's deselect callback with the view it passes.
     */
    @OnClick({R.id.text_refresh_opt, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_refresh_opt:
                exceptionFrameLayout.setVisibility(View.GONE);
                // Reuses a surviving player, for example one reset after an error. If the player
                // was destroyed on a switch to mobile data, a new one is created and seeks to the
                // saved resumePosition.
                startPlayback();
                break;
            case R.id.img_close:
                relationShown = false;
                horizontalRelationVideoLayout.setClickable(false);
                horizontalRelationVideoLayout.setVisibility(View.GONE);
                // Resumes only a paused, unfinished video; a finished one waits for the play
                // button.
                if (player != null && !player.isPlaying() && !completed) {
                    resumePlayback();
                }
                break;
        }
    }

    /**
     * Builds a new SurfaceView each time. Removing the old view destroys its surface, and adding
     * the new one leads to surfaceCreated, which starts playback when the player was set to null
     * beforehand. switchVideo relies on this.
     */
    private void setupSurface() {
        glViewContainer.setBackgroundColor(Color.rgb(0, 0, 0));
        surfaceView = new SurfaceView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(layoutParams);
        glViewContainer.removeAllViews();
        glViewContainer.addView(surfaceView);
        surfaceView.setZOrderOnTop(false);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_DOWN keeps the gesture, so the ACTION_UP arrives;
                // other actions are left to the view.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap toggles the controller only while the related panel is hidden and
                        // the video has not ended.
                        if (!relationShown && !completed) {
                            if (mediaControllerView.isControllerShowing()) {
                                mediaControllerView.hideController();
                            } else {
                                mediaControllerView.showController();
                            }
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
    }

    private void bindVideoInfo() {
        mediaControllerView.bindVideo(currentVideo.title);
    }

    private RelatedVideoAdapter relationAdapter;
    ViewPager viewPager;
    private RatePopup ratePopup;

    @BindView(R.id.layout_pager_container)
    LinearLayout pagerContainerLayout;
    @BindView(R.id.layout_vertical_relation_video)
    VerticalViewPagerRelationVideoWidget verticalRelationVideoLayout;
    @BindView(R.id.layout_horizontal_relation_video)
    HorizontalViewPagerRelationVideoWidget horizontalRelationVideoLayout;

    /**
     * Called once from onCreate. It wires the related pager, the rate popup and the controller
     * callbacks, then ends with setupSurface, which leads to playback.
     */
    private void initPlayerViews() {
        bindVideoInfo();
        relationAdapter = new RelatedVideoAdapter(this, this);
        // The related videos page in the landscape widget's own pager.
        viewPager = (ViewPager) horizontalRelationVideoLayout.findViewById(R.id.view_pager);
        viewPager.setPageTransformer(false, new ScalePageTransformer());
        viewPager.setAdapter(relationAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.error(TAG, "Position:" + position);
                VideoDetail video = relationAdapter.getItem(position);
                showVideoInfo(video);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting through the widget leaves the screen via goBackOnClick; deselecting goes
        // through onClick.
        horizontalRelationVideoLayout.setListener(new PagerListener() {
            @Override
            public void onPageSelected(View view) {
                goBackOnClick(view);
            }

            @Override
            public void onPageDeselected(View view) {
                onClick(view);
            }
        });
        // The popup marks the stored rate; the controller's rate label is set only when a rate
        // code was stored.
        ratePopup = new RightRatePopup(this, this);
        String storedRate = ConfigAccess.getServiceConfig().getVideoRate();
        ratePopup.selectRate(GenderUtils.Quality.fromCode(storedRate));
        if (!TextUtils.isEmpty(storedRate)) {
            mediaControllerView.setVideoRateText(GenderUtils.Quality.fromCode(storedRate));
        }
        mediaControllerView.setVideoRatePopupWindow((RightRatePopup) ratePopup);
        // A single instance serves both the media controller and the evaluate widget, so the
        // express-5 shortcut can call onFavoriteClick directly.
        class ControlListener implements MyMediaControllerView.MediaControllerListener, EvaluateView.ExpressListener {
            @Override
            public void onPlayClick(View view) {
                // After an ended video with autoplay off, currentVideo has not changed, so
                // switchVideo replays the same video from the start.
                if (completed) {
                    switchVideo();
                } else if (player != null && !player.isPlaying()) {
                    resumePlayback();
                }
            }

            @Override
            public void onPauseClick(View view) {
                if (player != null && player.isPlaying()) {
                    pausePlayback();
                }
            }

            /**
             * A logged-out user is sent to login; onActivityResult then asks the presenter to
             * reload so the favourite state is refreshed.
             */
            public void onFavoriteClick(View view) {
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    if (currentVideo != null) {
                        // isFavorite flips before the request is sent. The request
                        // callbacks do not change them back.
                        if (currentVideo.isFavorite()) {
                            currentVideo.isFavorite = 0;
                            favoriteModel.removeSupport(
                                    "video", currentVideo.id, new Subscriber<ResponseResult>() {
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }

                                @Override
                                public void onNext(ResponseResult responseResult) {
                                    handleResult(responseResult);
                                }

                                @Override
                                public void onStart() {
                                    showLoading();
                                }

                                private void handleResult(ResponseResult responseResult) {

                                }
                            });
                        } else {
                            currentVideo.isFavorite = 1;
                            favoriteModel.addSupport(
                                    "video", currentVideo.id, new Subscriber<ResponseResult>() {
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                }

                                @Override
                                public void onNext(ResponseResult responseResult) {
                                    handleResult(responseResult);
                                }

                                @Override
                                public void onStart() {
                                    showLoading();
                                }

                                private void handleResult(ResponseResult responseResult) {

                                }
                            });
                        }
                    }
                } else {
                    LoginActivity.start(PlayerActivity.this, REQUEST_LOGIN, true);
                }
            }

            @Override
            public void onRelationVideoClick(View view) {
                if (player != null && player.isPlaying()) {
                    pausePlayback();
                }
                if (!mediaControllerView.isControllerShowing()) {

                }
                relationShown = true;
                horizontalRelationVideoLayout.setClickable(true);
                horizontalRelationVideoLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNextClick(View view) {
                if (player.isPlaying()) {
                    reportProgress(currentVideo.id,
                            String.valueOf(player.getCurrentPosition() / 1000));
                }
                if (nextVideo != null) {
                    currentVideo = nextVideo;
                }
                switchVideo();
            }

            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onFullScreenClick() {
                goBackOnClick(null);
            }

            @Override
            public void onScreenLockChanged(boolean locked) {
                if (locked) {
                    mediaControllerView.showControllerLocked();
                } else {
                    mediaControllerView.showController();
                }
            }

            @Override
            public void onSoundChanged(boolean off) {
                // Mute sets the volume to 0; unmute restores 100, not any earlier level.
                if (player != null) {
                    player.setVolume(off ? 0 : 100);
                }
            }

            @Override
            public void onVideoRateClick(View view) {
                ratePopup.show(view);
            }

            // 5 is the favourite of the evaluate widget, 1 to 4 the expressions.
            @Override
            public void onExpressSelected(int express) {
                if (express == 5) {
                    onFavoriteClick(null);
                } else {
                    presenter.evaluateVideo(String.valueOf(express));
                }
            }

            @Override
            public void onDismissed() {
            }
        }
        ControlListener controlListener = new ControlListener();
        mediaControllerView.setListener(controlListener);
        mediaControllerView.setEvaluateVideoWidgetCallback(controlListener);
        setupSurface();
    }

    /**
     * A null video leaves the labels as they are.
     */
    public void showVideoInfo(VideoDetail video) {
        if (video != null) {
            tvTitle.setText(video.title);
            tvTime.setText(
                    getResources().getString(R.string.topic_video_info
                            , video.tags,
                            TimeUtils.formatDuration(
                                    video.duration)));
        }
    }

    /**
     * Hides the related panel and allows a new next-video pick for the video about to start.
     */
    private void resetRelationState() {
        nextLoaded = false;
        relationShown = false;
        horizontalRelationVideoLayout.setClickable(false);
        horizontalRelationVideoLayout.setVisibility(View.GONE);
    }

    /**
     * The order matters. stopPlayback destroys the player and sets it to null, so the new surface
     * from setupSurface makes surfaceCreated build a fresh player for currentVideo.
     */
    private void switchVideo() {
        presenter.setVideoId(currentVideo.id);
        stopPlayback();
        resetRelationState();
        bindVideoInfo();
        setupSurface();
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        LogUtil.debug(TAG, "start play.");
        resetRelationState();
        if (player == null) {
            player = new AliVcMediaPlayer(this, surfaceView);
            player.setPreparedListener(new PreparedListener());
            player.setErrorListener(new ErrorListener());
            player.setInfoListener(new InfoListener());
            player.setSeekCompleteListener(new SeekCompleteListener());
            player.setCompletedListener(new CompletedListener());
            player.setVideoSizeChangeListener(new VideoSizeListener());
            player.setBufferingUpdateListener(new BufferingListener());
            player.setStopedListener(new StopListener());
            player.setDefaultDecoder(DECODER_TYPE);
            player.enableNativeLog();
            if (resumePosition != 0) {
                player.seekTo(resumePosition);
                resumePosition = 0;
            }
        }
        // The stored rate's file; with no rate stored, the server's default plays.
        String storedRate = ConfigAccess.getServiceConfig().getVideoRate();
        if (!TextUtils.isEmpty(storedRate)) {
            selectRateFile(storedRate);
        }
        // Plays whatever file selectRateFile last put into media.video.
        player.prepareAndPlay(currentVideo.media.video);
        completed = false;
        mediaControllerView.showController();
        mediaControllerView.setPlayStatus(true);
        if (statusListener != null) {
            statusListener.onStatusChanged(STATUS_START);
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (player != null) {
            player.pause();
            paused = true;
            pausedByUser = true;
            if (statusListener != null) {
                statusListener.onStatusChanged(STATUS_PAUSE);
            }
            mediaControllerView.setPlayStatus(false);
        }
    }

    /**
     * 继续播放
     */
    private void resumePlayback() {
        if (player != null) {
            paused = false;
            pausedByUser = false;
            backPressed = false;
            player.play();
            if (statusListener != null) {
                statusListener.onStatusChanged(STATUS_PLAY);
            }
            mediaControllerView.setPlayStatus(true);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        mediaControllerView.setProgress(0);
        if (player != null) {
            player.stop();
            if (statusListener != null) {
                statusListener.onStatusChanged(STATUS_STOP);
            }
            player.destroy();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(bufferRunnable);
        releaseWakeLock();
        if (networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
        }
        if (player != null) {
            resumePosition = player.getCurrentPosition();
            stopPlayback();
        }
        if (playbackController != null) {
            playbackController.release();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Set by pausePlayback and by onPause; onResume only resumes when it was onPause that paused.
     */
    private boolean paused = false;
    //主动暂停播放
    private boolean pausedByUser = false;
    /**
     * Set by the back key so that onPause does not pause a screen that is leaving; only
     * resumePlayback clears it.
     */
    private boolean backPressed = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && !backPressed && paused &&
                !pausedByUser) {

            paused = false;
            player.play();
            mediaControllerView.setPlayStatus(true);
        }
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "onStart.");
        super.onStart();
        if (playbackController != null && wakeLock == null) {
            acquireWakeLock();
        }
        if (!inForeground) {
            LogUtil.debug(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!backPressed && !paused) {
            if (player != null) {
                player.pause();
                paused = true;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseWakeLock();
        inForeground = isAppInForeground();
        if (!inForeground) {
            LogUtil.debug(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            backPressed = true;
            savePlayerState();
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean inForeground = true;

    /**
     * Returns true if any running process with this app's process name has foreground importance;
     * it is used only for logging.
     */
    public boolean isAppInForeground() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(getApplicationInfo().processName)) {
                LogUtil.debug(TAG, "EntryActivity isRunningForeGround" + "");
                return true;
            }
        }
        LogUtil.debug(TAG, "EntryActivity isRunningBackGround" + "");
        return false;
    }

    /**
     * Turns controller events into handler messages so the player is driven from the handler's
     * thread. An unknown event leaves what at 0, which the handler ignores.
     */
    private PlaybackController.PlaybackListener playbackListener = new PlaybackController.PlaybackListener() {

        @Override
        public void onPlaybackEvent(int what, int extra) {
            Message msg = Message.obtain();
            switch (what) {
                case 1:
                    msg.what = 1;
                    break;
                case 2:
                    msg.what = MSG_STOP;
                    break;
                case 3:
                    msg.what = MSG_PAUSE;
                    break;
                case 4:
                    msg.what = MSG_PLAY;
                    break;
                case 5:
                    msg.what = MSG_SEEK;
                    msg.arg1 = extra;
                    break;
                case 6:
                    msg.what = MSG_VOLUME;
                    msg.arg1 = extra;
                    break;
            }
            handler.sendMessage(msg);
        }
    };


    private class VideoSizeListener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {

        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.d(TAG, "onVideoSizeChange width = " + width + " height = " + height);
        }
    }

    /**
     * Crops the video to fill the view, sets the seek range to the duration, and starts both
     * polling loops.
     */
    private class PreparedListener implements MediaPlayer.MediaPlayerPreparedListener {

        @Override
        public void onPrepared() {
            if (player != null) {
                player.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                setDuration(player.getDuration());
                handler.post(progressRunnable);
                handler.post(bufferRunnable);
            }
        }

    }

    /**
     * Switches on the player's own error code, not the callback arguments. The listed codes reset
     * the player, and some also show a prompt; the player stays non-null, so a retry reuses it.
     * Codes not listed leave the player as it is.
     */
    private class ErrorListener implements MediaPlayer.MediaPlayerErrorListener {

        @Override
        public void onError(int what, int extra) {
            if (player != null) {
                switch (player.getErrorCode()) {
                    case 401:
                    case 504:
                        showNetworkPrompt(NO_NETWORK);
                        player.reset();
                        break;
                    case 511:
                        showNetworkPrompt(LOAD_FAILED);
                        player.reset();
                        break;
                    case 402:
                    case 501:
                    case 502:
                    case 503:
                    case 505:
                    case 510:
                        player.reset();
                        break;
                }
            }
        }

    }

    /**
     * Code 3 logs the difference between two player properties; 101 and 102 show and hide the
     * buffering spinner.
     */
    private class InfoListener implements MediaPlayer.MediaPlayerInfoListener {

        @Override
        public void onInfo(int what, int extra) {
            Log.d(TAG, "onInfo what = " + what + " extra = " + extra);
            switch (what) {
                case 3:
                    if (player != null) {
                        Log.d(TAG, "on Info first render start : "
                                + ((long) player.getPropertyDouble(18004, -1.0)
                                - (long) player.getPropertyDouble(18003, -1.0)));
                    }
                    break;
                case 101:
                    showBuffering(true);
                    break;
                case 102:
                    showBuffering(false);
                    break;
            }
        }

    }

    private class StopListener implements MediaPlayer.MediaPlayerStopedListener {

        @Override
        public void onStopped() {
        }

    }

    private class BufferingListener implements MediaPlayer.MediaPlayerBufferingUpdateListener {

        @Override
        public void onBufferingUpdateListener(int percent) {
        }

    }

    /**
     * Reports the full duration as the time watched. With autoplay on, the video moves to the
     * picked next one, or restarts when none was picked. With autoplay off, it stops at the title
     * view and waits for the play button.
     */
    private class CompletedListener implements MediaPlayer.MediaPlayerCompletedListener {

        @Override
        public void onCompleted() {
            reportProgress(currentVideo.id, currentVideo.duration);
            if (ConfigAccess.getServiceConfig().isAutoPlay()) {
                if (nextVideo != null) {
                    currentVideo = nextVideo;
                }
                switchVideo();
            } else {
                completed = true;
                mediaControllerView.setPlayStatus(false);
                mediaControllerView.setViewType(MyMediaControllerView.VIEW_TYPE_TITLE);
            }

        }

    }

    /**
     * Lets the progress timer move the thumb again after a seek from the seek bar.
     */
    private class SeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {

        @Override
        public void onSeekCompleted() {
            updateProgress = true;
        }

    }

    /**
     * Starts false, so the first broadcast seen with Wi-Fi up sets it; the switch to mobile data
     * is acted on only after Wi-Fi had been recorded.
     */
    private boolean wifiConnected = false;
    //网络变化监听的BroadcastReceiver
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //设备可能不支持某种网络类型，此时NetworkInfo为null
            boolean mobileNow = mobNetInfo != null && mobNetInfo.isConnected();
            boolean wifiNow = wifiNetInfo != null && wifiNetInfo.isConnected();
            Log.d(TAG, "mobile " + mobileNow + " wifi " + wifiNow);
            //没连上wifi，现在wifi连上了
            if (!wifiConnected && wifiNow) {
                // NETWORK_RESTORED matches no branch in showNetworkPrompt, so reconnecting to Wi-Fi
                // shows nothing.
                wifiConnected = true;
                showNetworkPrompt(NETWORK_RESTORED);
            }
            //连wifi--->用移动网络：关闭播放器释放surface，显示mobile提示
            if (wifiConnected && mobileNow
                    && !wifiNow) {
                // The position is saved, and the surface is released before the player is stopped
                // and destroyed. Tapping the prompt's action then runs startPlayback, which builds
                // a new player that seeks back to the saved position.
                wifiConnected = false;
                if (player != null) {
                    resumePosition = player.getCurrentPosition();
                    player.releaseVideoSurface();
                    player.stop();
                    player.destroy();
                    player = null;
                }
                //显示网络提示
                showNetworkPrompt(NETWORK_MOBILE);
            }
        }
    };

    /**
     * Drives player creation and surface binding from the SurfaceView's lifecycle.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
            holder.setKeepScreenOn(true);
            // A surviving player, for example after the surface is recreated when the activity
            // returns, only needs the new surface attached. Otherwise a new player is created.
            // A new player then calls resumePlayback, which clears the pause flags; a surviving
            // one resumes only if the user did not pause it.
            if (player != null) {
                player.setVideoSurface(surfaceView.getHolder().getSurface());
                if (!pausedByUser) {
                    resumePlayback();
                }
            } else {
                // A new player is prepared and then resumed, which clears the pause flags.
                startPlayback();
                resumePlayback();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.debug(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
            if (player != null) {
                player.setSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                player.releaseVideoSurface();
            }
        }
    };

    /**
     * Created without a Looper argument, so it uses the looper of the thread that built the
     * activity. MSG_VOLUME takes the level in arg1, and MSG_SEEK takes the position in
     * milliseconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    startPlayback();
                    break;
                case MSG_STOP:
                    stopPlayback();
                    break;
                case MSG_PAUSE:
                    pausePlayback();
                    break;
                case MSG_PLAY:
                    resumePlayback();
                    break;
                case MSG_VOLUME:
                    player.setVolume(msg.arg1);
                    break;
                case MSG_SEEK:
                    player.seekTo(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Runs every 1000 ms until onDestroy removes it. The remaining time is divided by 1000 using
     * integer division, so the pick happens in the last 5 s: with a duration of 60000 and a
     * position of 55500, 4500/1000 = 4 triggers, while 54900 gives 5 and does not.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                int current = player.getCurrentPosition();
                updateProgress(current);
                int duration = player.getDuration();
                if ((duration - current) / 1000 < 5) {
                    if (!nextLoaded) {
                        nextLoaded = true;
                        // next() also moves the playlist cursor, so each pick continues from the
                        // video picked before.
                        nextVideo = playlist != null ? playlist.next() : null;
                        if (nextVideo != null) {
                            mediaControllerView.setVideoCoverImage(nextVideo.image);
                        }
                        mediaControllerView.setViewType(MyMediaControllerView.VIEW_TYPE_TITLE);
                    }
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Polls the buffered position every 500 ms for the seek bar's secondary progress.
     */
    Runnable bufferRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                updateBufferProgress(player.getBufferPosition());
            }
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Saves the state first, so the bean gets the live position and stopped is false. Progress is
     * reported and the player stopped only while it is playing.
     */
    public void goBackOnClick(View v) {
        savePlayerState();
        if (player != null && player.isPlaying()) {
            reportProgress(currentVideo.id,
                    String.valueOf(player.getCurrentPosition() / 1000));
            stopPlayback();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            refreshFavoriteState();
        }
    }

    private Subscription subscription;
    private PlayerContract.PlayerPresenter presenter;
    private SupportApi favoriteModel;

    /**
     * 上报播放进度
     */
    private void reportProgress(String programId, String playTime) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            // Sent as the share watched ("0.0".."1.0") and the seconds, like the inline player.
            presenter.reportPlayHistory(new DecimalFormat("0.0").format(Float.valueOf(playTime) / Float.valueOf(currentVideo.duration)), playTime);
        }
    }

    /**
     * 加载视频详情（带各清晰度地址）和相关视频
     */
    private void loadRelatedVideos() {
        presenter.setVideoId(currentVideo.id);
        presenter.loadVideoDetail();
    }

    private void refreshFavoriteState() {
        presenter.switchVideo(currentVideo.id);
    }

    @Override
    public void showVideoDetail(VideoDetail videoDetail) {
        currentVideo = videoDetail;
    }

    @Override
    public void showRelationVideos(ArrayList<VideoDetail> relationVideos) {
        setPlaylist(currentVideo, relationVideos);
        relationAdapter.setItems(relationVideos);
    }

    @Override
    public void showError() {
        showNetworkPrompt(LOAD_FAILED);
    }

    /**
     * A rate of the rate popup: stored as the chosen rate, and the video goes on at that rate from
     * where it was.
     */
    @Override
    public void onClickItem(View view) {
        VideoRate rate = (VideoRate) view.getTag();
        ratePopup.selectRate(rate);
        ratePopup.dismiss2();
        String code = GenderUtils.Quality.toCode(rate.name);
        ConfigAccess.getServiceConfig().setVideoRate(code);
        mediaControllerView.setVideoRateText(rate.name);
        selectRateFile(code);
        if (player != null) {
            resumePosition = player.getCurrentPosition();
        }
        switchVideo();
    }

    /**
     * Makes the rate's file the one that plays: f20, f40 or f50, else f30.
     */
    private void selectRateFile(String code) {
        if (currentVideo.media != null && currentVideo.media.videos != null) {
            VideoClarity videos = currentVideo.media.videos;
            currentVideo.media.video = "f20".equals(code) ? videos.f20 : "f40".equals(code) ? videos.f40 : "f50".equals(code) ? videos.f50 : videos.f30;
        }
    }

    /**
     * What the inline player picks up when this screen returns.
     */
    private void savePlayerState() {
        if (playerBean == null) {
            return;
        }
        if (player != null) {
            playerBean.position = player.getCurrentPosition();
        }
        playerBean.completed = completed;
        playerBean.paused = paused;
        playerBean.stopped = player == null;
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PLAYER_BEAN, playerBean));
        super.finish();
    }

    /**
     * Replaces the contents of any existing playlist; a null current video or an empty related
     * list simply adds nothing.
     */
    public void setPlaylist(VideoDetail currentVideo, ArrayList<VideoDetail> relateds) {
        if (playlist == null) {
            playlist = new Playlist();
        }
        playlist.clear();
        playlist.add(currentVideo);
        playlist.addAll(relateds);
    }
}
