/*
 * Shows one video's detail screen: an inline player sized to 16:9 above a list of steps,
 * ingredients and comments, with a full-screen player opened by a button or by tilting the device
 * to landscape. The presenter loads the detail, and showVideoDetail stores it, fills the URL map,
 * loads the cover and calls startPlayback. startPlayback picks a URL on a worker thread and posts
 * it to messageHandler, so the player attaches on the handler's thread. The hand-off to the
 * full-screen player goes through playerBean: its position and flags go out with the launch and
 * come back in onActivityResult, where the seeks trigger onPlaybackSeekCompleted to apply them.
 * playerLaunched, skipOrientationTrigger and returnedFromPlayer decide when tilting launches the
 * player, when onDestroy releases it, and when step highlighting is restored.
 */
package cn.brasatra.app.content.video.videodetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.SessionState;
import cn.brasatra.app.base.dialog.SharedDialogFragment;
import cn.brasatra.app.base.dialog.SharedDialogFragment2;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.fragment.ShareMediaListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.leaveMessage.LeaveMessageState;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.bean.MediaPlayerBean;
import cn.brasatra.app.content.video.bean.PlayInfo;
import cn.brasatra.app.content.video.model.MakeStep;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.playvideo.PlayerActivity;
import cn.brasatra.app.content.video.relationVideoList.RelationVideoFragment;
import cn.brasatra.app.ui.WrapContentLinearLayoutManager;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.view.TopTitleBarView2;
import cn.brasatra.app.ui.view.VideoPlayExceptionView;
import cn.brasatra.app.ui.view.VideoPlayer;
import cn.brasatra.app.ui.widget.SimpleMediaControllerView;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.InputMethodUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.NetworkUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.VideoStats;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view, as the adapter's callback target for cover, step, favorite and
 * comment clicks, and as the listener for the share dialog and item skips.
 */
public class VideoDetailFragment extends BaseFragment
        implements ShareMediaListener, SkipListener, VideoDetailContract.View, VideoDetailCallbacks {

    private static final String TAG = LogUtil.tagFor(VideoDetailFragment.class);

    /**
     * Request codes let onActivityResult tell a login result from a full-screen player result.
     */
    private static final int REQUEST_LOGIN = 1001;
    private static final int REQUEST_PLAYER = 1003;

    private static final int MSG_REFRESH_ADAPTER = 101;
    private static final String VIDEO_ID_KEY = "videoId";

    /**
     * MSG_PLAY_F20 and MSG_PLAY_F40 attach the URL of that name from videoDetail, and
     * MSG_PLAY_CACHED attaches the URL carried in the message's obj.
     */
    private static final int MSG_PLAY_F20 = 20;
    private static final int MSG_PLAY_F40 = 40;
    private static final int MSG_PLAY_CACHED = 100;

    @BindView(R.id.top_bar_title)
    TopTitleBarView2 topTitleBarView;
    @BindView(R.id.layout_video_out_container)
    FrameLayout mVideoOutContainer;
    @BindView(R.id.layout_video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.layout_exception)
    VideoPlayExceptionView mVideoPlayExceptionView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private VideoDetailAdapter adapter;
    private VideoDetailContract.Presenter presenter;
    private OrientationEventListener orientationListener;
    private FoodMaterialPopupWindow foodMaterialPopup;

    private VideoPlayer videoPlayer;
    private boolean hasSteps = false;
    /**
     * Keys are "f20", "f30", "f40" and "f50", filled in showVideoDetail and looked up in
     * startPlayback by the stored rate key.
     */
    private HashMap<String, String> videoUrlMap = new HashMap<>();
    /**
     * Playback state handed to and from the full-screen player; onActivityResult replaces it with
     * the returned instance, which is null when the result carries none.
     */
    private MediaPlayerBean playerBean;
    /**
     * Stays null until the Glide load started in loadCoverImage finishes; the share dialog passes
     * whatever value is current at click time.
     */
    private Bitmap coverBitmap;

    // Set once landscape has opened the player; cleared when the device is back in portrait.
    private boolean skipOrientationTrigger = false;
    /**
     * True while the full-screen player is open: it blocks a second launch from tilting and keeps
     * onDestroy from releasing the player. Only a RESULT_OK from the player clears it.
     */
    private boolean playerLaunched = false;
    /**
     * Makes showVideoDetail keep the URL map and cover, and restore step highlighting from
     * playerBean.position.
     */
    private boolean returnedFromPlayer = false;

    /**
     * Follows the follow switch; step highlighting during playback runs only while it is on.
     */
    private boolean stepMode = false;
    /**
     * True when a comment is not anonymous; back then hides the keyboard before leaving.
     */
    private boolean titleLocked = false;

    private VideoDetail videoDetail;
    private String videoId;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so messages from
     * the worker thread in startPlayback are handled on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_F20:
                    videoPlayer.attachView(mVideoContainer, videoDetail.media.videos.f20);
                    break;
                case MSG_PLAY_F40:
                    videoPlayer.attachView(mVideoContainer, videoDetail.media.videos.f40);
                    break;
                case MSG_PLAY_CACHED:
                    videoPlayer.attachView(mVideoContainer, msg.obj.toString());
                    break;
                case MSG_REFRESH_ADAPTER:
                    // Sent by onVideoDetailUpdated, so the adapter appends items from the detail
                    // stored just before.
                    adapter.appendDetailItems(videoDetail);
                    break;
            }
        }
    };

    /**
     * The id goes into the arguments so onCreate can read it back when the system recreates the
     * fragment.
     */
    public static VideoDetailFragment newInstance(String videoId) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_ID_KEY, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoPlayer = new VideoPlayer(getContext());
        playerBean = new MediaPlayerBean();
        // An absent id becomes the empty string and is still passed to the presenter.
        videoId = getArguments().getString(VIDEO_ID_KEY, "");

        presenter = new VideoDetailPresenterImpl(this);
        presenter.setVideoId(videoId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // While the full-screen player is open, the inline player and orientation listener are
        // left alone; otherwise both are stopped here.
        if (!playerLaunched) {
            if (orientationListener != null) {
                orientationListener.disable();
            }
            LogUtil.error(TAG, "Test onDestroy");
            videoPlayer.release();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        bindListeners();

        presenter.loadVideoDetail();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.error(TAG, "onResume");
        // Resumes only a lifecycle pause: onPauseClick sets stalled, so a pause the user made
        // stays paused.
        if (!videoPlayer.isStopped() && videoPlayer.isPaused() && !videoPlayer.isStalled()) {
            videoPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses only a running player, so onResume's checks can tell it apart from a stopped one.
        if (!videoPlayer.isStopped() && !videoPlayer.isPaused()) {
            videoPlayer.pause();
        }
    }

    @Override
    public boolean isBackHandled() {
        // reportProgress must run before release because it reads the live position and reports
        // only while playing.
        reportProgress(false);
        videoPlayer.release();
        return super.isBackHandled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.error(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the player clears playerLaunched; other result codes leave it set.
        if (requestCode == REQUEST_PLAYER) {
            if (resultCode == Activity.RESULT_OK) {
                playerLaunched = false;
                returnedFromPlayer = true;
                // State comes back in a fixed order of checks: completed, then paused, then
                // stopped, then playing. After the seek, onPlaybackSeekCompleted applies the stopped and
                // paused flags again.
                playerBean = data.getParcelableExtra("media_player_bean");

                if (playerBean != null) {
                    if (playerBean.completed) {
                        if (!videoPlayer.isCompleted()) {
                            // Completed in full screen: seeks the inline player to its end unless
                            // it is already there.
                            videoPlayer.seekTo(videoPlayer.getDuration());
                        }
                    } else if (playerBean.paused) {
                        videoPlayer.seekTo(playerBean.position);
                        videoPlayer.pause();
                    } else if (playerBean.stopped) {
                        videoPlayer.stop();
                    } else {
                        // Reached only when both paused and stopped are false, so this clears both
                        // flags on the player before resuming.
                        videoPlayer.setPaused(playerBean.paused);
                        videoPlayer.setStopped(playerBean.stopped);

                        videoPlayer.seekTo(playerBean.position);
                        videoPlayer.resume();
                    }
                }
            }
        } else if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // After login the flag is cleared so the reload rebuilds the URL map, steps flag
                // and cover.
                returnedFromPlayer = false;
                presenter.loadVideoDetail();
            }
        }
    }

    private void initViews() {
        CoordinatorLayout.LayoutParams videoOuterContainerParams = (CoordinatorLayout.LayoutParams) mVideoOutContainer.getLayoutParams();
        videoOuterContainerParams.width = ScreenUtil.getScreenWidth();
        // 0.5625 is 9/16, giving a 16:9 box; a 1080-pixel-wide screen gets a height of (int) 607.5
        // = 607.
        videoOuterContainerParams.height = (int) (videoOuterContainerParams.width * 0.5625f);
        mVideoOutContainer.setLayoutParams(videoOuterContainerParams);

        FrameLayout.LayoutParams videoContainerParams = (FrameLayout.LayoutParams) mVideoContainer.getLayoutParams();
        videoContainerParams.width = ScreenUtil.getScreenWidth();
        videoContainerParams.height = (int) (videoContainerParams.width * 0.5625f);
        mVideoContainer.setLayoutParams(videoContainerParams);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The fragment is the adapter's callback target for the item clicks handled below.
        adapter = new VideoDetailAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // One popup is reused; onDetailClicked toggles it.
        foodMaterialPopup = new FoodMaterialPopupWindow(getContext());
    }

    private void bindListeners() {
        topTitleBarView.setTitleOnClickListener(new TopTitleBarView2.TitleBarListener() {
            @Override
            public void onBackClick(View backView) {
                // Keyboard hiding runs only in non-anonymous comment mode.
                if (titleLocked) {
                    InputMethodUtil.hideKeyboard(getContext(), backView);
                }
                reportProgress(false);
                videoPlayer.release();
                ((VideoManageActivity) baseActivity).goBack();
            }

            @Override
            public void onRightClick(View shareView) {
                // Does nothing until the detail has loaded.
                if (videoDetail != null) {
                    SharedDialogFragment2.Builder builder = new SharedDialogFragment2.Builder();
                    // Each share channel is added only when the detail carries share data for it.
                    if (videoDetail.share != null && videoDetail.share.wechat != null) {
                        builder.setWechatBean(videoDetail.share.wechat.getShareBean(SHARE_MEDIA.WEIXIN, coverBitmap));
                    }
                    if (videoDetail.share != null && videoDetail.share.friends != null) {
                        builder.setWechatFriendBean(videoDetail.share.friends.getShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, coverBitmap));
                    }
                    if (videoDetail.share != null && videoDetail.share.weibo != null) {
                        builder.setSinaBean(videoDetail.share.weibo.getShareBean(SHARE_MEDIA.SINA, coverBitmap));
                    }
                    if (videoDetail.share != null && videoDetail.share.qq != null) {
                        builder.setQqBean(videoDetail.share.qq.getShareBean(SHARE_MEDIA.QQ, coverBitmap));
                    }
                    builder.setListener(VideoDetailFragment.this);
                    builder.show(baseActivity.getSupportFragmentManager(), SharedDialogFragment.TAG);
                }
            }
        });

        adapter.setStepSelectListener(new VideoDetailAdapter.StepSelectListener() {
            @Override
            public void onStepSelected(int stepIndex) {
                // Step rows follow the header at getStepsStartIndex(); with a start index of 3,
                // step 2 scrolls to 3 + 1 + 2 = 6. Step 0 causes no scroll.
                final int START_POSITION = adapter.getStepsStartIndex() + 1;
                if (stepIndex == 0) return;

                LogUtil.error(TAG, "position = " + stepIndex);
                recyclerView.scrollToPosition(START_POSITION + stepIndex);
            }
        });

        // Created here but only enabled in startPlayback, and disabled again when playback
        // completes or the fragment is destroyed.
        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(final int orientation) {
                LogUtil.error(TAG, "Orientation changed to " + orientation);

                // Landscape orientation
                if ((orientation > 85 && orientation < 95)
                        || (orientation > 265 && orientation < 275)) {

                    // Launches once per tilt: an angle of 90 while playing opens the player and
                    // sets skipOrientationTrigger; angles such as 100 neither launch nor reset it,
                    // and only a return to portrait, for example 10, clears it.
                    if (!playerLaunched && !skipOrientationTrigger && videoPlayer != null && videoPlayer.isPlaying()) {
                        playerLaunched = true;
                        skipOrientationTrigger = true;

                        // Snapshots the inline player so the full-screen player starts from the
                        // same point.
                        playerBean.position = videoPlayer.getCurrentPosition();
                        playerBean.stopped = videoPlayer.isStopped();
                        playerBean.paused = videoPlayer.isPaused();
                        playerBean.completed = videoPlayer.isCompleted();

                        PlayerActivity.startForResultWithBean(VideoDetailFragment.this, REQUEST_PLAYER, videoDetail, playerBean);
                        // The inline player pauses after the launch; onActivityResult brings it
                        // back to the returned state.
                        videoPlayer.pause();
                    }

                } else if ((orientation > 330 && orientation < 360)
                        || (orientation >= 0 && orientation <= 30)) {

                    // Detect portrait orientation
                    skipOrientationTrigger = false;
                }
            }
        };

        videoPlayer.setMediaControllerListener(new SimpleMediaControllerView.MediaControllerListener() {
            @Override
            public void onPlayClick(View view) {
                // Once completed, play calls stopPlayer instead of resume.
                if (videoPlayer.isCompleted()) {
                    videoPlayer.stopPlayer();
                } else {
                    videoPlayer.resume();
                }
            }

            @Override
            public void onPauseClick(View view) {
                // Marks the pause as the user's so onResume won't resume it.
                videoPlayer.setStalled(true);
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
            }

            @Override
            public void onFullScreenClick(View view) {
                if (videoPlayer.isCompleted()) {
                    // duration is in seconds as a string; "125" gives 125000 ms, the end of the
                    // video.
                    playerBean.position = Integer.valueOf(videoDetail.duration) * 1000;
                } else {
                    playerBean.position = videoPlayer.getCurrentPosition();
                }

                playerBean.stopped = videoPlayer.isStopped();
                playerBean.paused = videoPlayer.isPaused();
                playerBean.completed = videoPlayer.isCompleted();
                // Set here too, but skipOrientationTrigger is not, so a later
                // portrait-then-landscape turn is still gated by playerLaunched.
                playerLaunched = true;

                PlayerActivity.startForResultWithBean(VideoDetailFragment.this, REQUEST_PLAYER, videoDetail, playerBean);
                baseActivity.overridePendingTransition(R.anim.in_from_center, 0);
            }
        });

        videoPlayer.setCallback(new VideoPlayer.PlaybackCallback() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onPlaybackCompleted() {
                // Stops orientation events after the end; startPlayback enables them again.
                if (orientationListener != null) {
                    orientationListener.disable();
                }

                // Moves the progress to the end before reporting the play as finished and
                // resetting the view.
                videoPlayer.updateProgress(Integer.valueOf(videoDetail.duration) * 1000);
                reportProgress(true);

                resetVideoView();
            }

            @Override
            public void onPlaybackSeekCompleted() {
                // Runs after every seek, including the ones in onActivityResult. The full-screen
                // player's stopped or paused state is applied once, then cleared.
                if (playerBean != null) {
                    // Stopped wins over paused; clearing both means later seeks, such as step
                    // clicks, don't pause again.
                    if (playerBean.stopped) {
                        videoPlayer.stop();
                    } else if (playerBean.paused) {
                        videoPlayer.pause();
                    }
                    playerBean.stopped = false;
                    playerBean.paused = false;
                }
            }

            @Override
            public void onProgress(int position) {
                // Highlighting during playback needs both steps and the follow switch.
                if (hasSteps && stepMode) {
                    adapter.highlightStepAtTime(position);
                }
            }

            @Override
            public void onSeekTo(int position) {
                // Step state is updated on every seek, whatever stepMode is.
                if (hasSteps) {
                    adapter.updateStepsByPlayTime(position);
                }
            }

            @Override
            public void onBufferingStarted() {
                // At buffering start, seeks to the position held by SessionState while that state
                // is valid.
                if (SessionState.getInstance().isValid()) {
                    videoPlayer.seekTo(SessionState.getInstance().getState());
                }
            }
        });

        mVideoPlayExceptionView.setListener(new VideoPlayExceptionView.RefreshListener() {
            @Override
            public void onRefreshClick(View view) {
                // The exception view puts its status code in the clicked view's tag; no tag means
                // no action.
                Object tag = view.getTag();
                if (tag != null) {
                    // STATUS_MOBILE turns on playback over mobile data for later plays, then starts.
                    if ((Integer) tag == VideoPlayExceptionView.STATUS_MOBILE) {//非WiFi环境提醒
                        ConfigAccess.getServiceConfig().setShowMobilePlayDialog(true);
                        videoPlayer.startPlayer();
                    } else if ((Integer) tag == VideoPlayExceptionView.STATUS_NET_ERROR) {
                        // Network errors and load failures both call stopPlayer.
                        videoPlayer.stopPlayer();
                    } else if ((Integer) tag == VideoPlayExceptionView.STATUS_LOAD_FAILED) {
                        videoPlayer.stopPlayer();
                    }
                }
            }
        });
    }

    /**
     * Returns the screen to its idle look: title bar background, collapsed steps, empty and
     * transparent video box, and cleared play state in the adapter. Called when playback
     * completes.
     */
    public void resetVideoView() {
        if (topTitleBarView != null) {
            topTitleBarView.setBackgroundColor(getResources().getColor(R.color.white_percent_ten));
        }
        if (hasSteps) {
            adapter.collapseSteps();
        }
        if (mVideoContainer != null) {
            mVideoContainer.setBackgroundColor(Color.TRANSPARENT);
            mVideoContainer.removeAllViews();
        }
        if (adapter != null) {
            adapter.clearPlayState();
        }
    }

    /**
     * Sets the title, starts the cover download for sharing, and passes the detail to the adapter.
     */
    public void loadCoverImage() {
        if (videoDetail != null) {
            topTitleBarView.setTitleText(videoDetail.title);
            Glide.with(getActivity())
                    .load(ImageLoaderUtil.nullToEmpty(videoDetail.image))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            coverBitmap = resource;
                        }
                    });

            // The second argument is true when the presenter has no more comments to load.
            adapter.setVideoDetail(videoDetail, !presenter.hasMoreLeaveMsg());
        }
    }

    @Override
    public void onCoverClicked(View view) {
        startPlayback();

    }

    @Override
    public void onDetailClicked(View view) {
        // The x offset lines up the right edges; a 600-pixel popup under a 100-pixel anchor shifts
        // by -500.
        if (foodMaterialPopup.isShowing()) {
            foodMaterialPopup.dismiss();
        } else {
            foodMaterialPopup.setIngredients(videoDetail.ingredientList);
            foodMaterialPopup.showAsDropDown(view, -foodMaterialPopup.getWidth() + view.getWidth(), 0);
        }
    }

    @Override
    public void onFavoriteClicked(View view) {
        // Logged out goes to login. An existing favorite only shows a one-time tip; a new one is
        // marked locally, reported, and returned to the activity as RESULT_OK.
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            if (videoDetail != null) {
                if (videoDetail.isFavorite()) {
                    if (ConfigAccess.getServiceConfig().shouldShowFavoriteTip()) {
                        ConfigAccess.getServiceConfig().markFavoriteTipShown();
                        DialogUtil.showMessageDialog(baseActivity, "您可以在个人中心收藏列表中取消收藏。", null);
                    }
                } else {
                    getActivity().setResult(Activity.RESULT_OK);
                    ((FavoriteImageView) view).applyState(1, true);
                    videoDetail.isFavorite = 1;
                    presenter.reportFavoriteHistory();

                    adapter.setFavorited();
                }
            }
        } else {
            LoginActivity.start(this, REQUEST_LOGIN, false);
        }
    }

    @Override
    public void onLeaveMessageLoadError() {

    }

    @Override
    public void onExpressClicked(int stateIndex) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            // The index is sent to the presenter as a string, and the adapter marks the chosen
            // item.
            presenter.updateFavorite(String.valueOf(stateIndex));
            adapter.selectExpress(stateIndex);
        } else {
            LoginActivity.start(this, REQUEST_LOGIN, false);
        }
    }

    @Override
    public void onSkip(View view) {
        Object object = view.getTag();
        // The tag's type decides: a VideoDetail stops the player and opens that video's detail; a
        // PlayInfo opens the related list for this video; anything else loads more comments.
        if (object instanceof VideoDetail) {
            videoPlayer.stop();
            ((VideoManageActivity) baseActivity).replaceFragment(VideoDetailFragment.newInstance(((VideoDetail) object).id));

        } else if (object instanceof PlayInfo) {
            ((VideoManageActivity) baseActivity).replaceFragment(RelationVideoFragment.newInstance(videoDetail.id, videoDetail.title));

        } else {
            presenter.getMoreLeaveMsgList();
        }
    }

    @Override
    public void onPrimaryClick(View view) {
        adapter.expandSteps();
    }

    @Override
    public void onSecondaryClick(View view) {
        Object tag = view.getTag();
        // Rows without a MakeStep tag are ignored.
        if (tag == null) return;

        // Seeks only while playing; ltime is seconds as a string, so "42" seeks to 42000 ms.
        if (videoPlayer.isPlaying()) {
            MakeStep makeStep = (MakeStep) tag;
            int stepPosition = adapter.indexOfStep((MakeStep) tag);
            videoPlayer.seekTo(Integer.valueOf(makeStep.ltime) * 1000);
            adapter.selectStep(stepPosition);
        }
    }

    private void startPlayback() {
        // Without a network, playback is not started and only a toast is shown.
        if (!NetworkUtil.isNetworkAvailable(baseActivity)) {
            ToastUtil.showToast(baseActivity, "亲，您的网络不给力，请稍后再试哦～");
            return;
        }

        if (videoDetail != null) {
            // Playback switches the title bar to a solid background; resetVideoView restores it.
            topTitleBarView.setBackgroundColor(getResources().getColor(R.color.bg_color_white));

            if (hasSteps && adapter.isStepsCollapsed()) {
                adapter.expandSteps();
            }

            // Each start is recorded for this video's id.
            VideoStats.recordPlay(getContext(), videoDetail.id);

            if (videoPlayer.isCompleted()) {
                videoPlayer.stopPlayer();
            } else {
                // With no stored rate, Wi-Fi picks f40 and other networks f20; otherwise the
                // stored rate is looked up in videoUrlMap and its URL is sent with
                // MSG_PLAY_CACHED.
                new Thread() {
                    @Override
                    public void run() {
                        String cachedVideoUrl = ConfigAccess.getServiceConfig().getVideoRate();

                        if (TextUtils.isEmpty(cachedVideoUrl)) {
                            if (NetworkUtil.isWifi(baseActivity)) {
                                messageHandler.sendEmptyMessage(MSG_PLAY_F40);

                            } else {
                                messageHandler.sendEmptyMessage(MSG_PLAY_F20);
                            }
                        } else {
                            Message message = messageHandler.obtainMessage();
                            message.what = MSG_PLAY_CACHED;
                            message.obj = videoUrlMap.get(cachedVideoUrl);
                            messageHandler.sendMessage(message);
                        }
                    }
                }.start();

                videoPlayer.setExceptionView(mVideoPlayExceptionView);
            }

            // Orientation events are enabled only on devices that can detect them.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }

    @Override
    public void onApproveClicked(View view) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            LeaveMessageDetail messageDetail = (LeaveMessageDetail) view.getTag();
            // Only comments marked clickable are approved, both on the server and in the list.
            if (messageDetail.isClickable) {
                presenter.approveLeaveMsg(messageDetail.id, messageDetail.key);
                adapter.approveLeaveMessage(messageDetail);
            }
        } else {
            LoginActivity.start(this, REQUEST_LOGIN, false);
        }
    }

    @Override
    public void onViewClicked(View view) {
        LoginActivity.start(this, REQUEST_LOGIN, false);
    }

    @Override
    public void onTextSubmitted(String content) {
        presenter.addLeaveMsg(content);
    }

    @Override
    public void onAnonymousChanged(boolean isAnonymous) {
        // Anonymous mode turns off keyboard hiding on back.
        if (isAnonymous) {
            titleLocked = false;
        } else {
            titleLocked = true;
        }
    }

    @Override
    public void onInputFocused() {
        // Hides the adapter's comment input when an input gains focus; onLeaveMessageAdded shows
        // it again.
        adapter.hideLeaveMessageInput();
    }

    @Override
    public void onFollowSwitchChanged(boolean isChecked) {
        stepMode = isChecked;
    }

    /**
     * Does nothing when logged out. A finished play reports "1.0" and the full duration; otherwise
     * it reports only while playing, for example 45000 of 120000 ms gives 0.375, formatted "0.4",
     * and playtime "45".
     */
    private void reportProgress(boolean finished) {
        if (UserConfig.getInstance(baseActivity).isLoggedIn()) {
            if (finished) {
                presenter.reportPlayHistory("1.0", videoDetail.duration);

            } else {
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    float progress = (float) videoPlayer.getCurrentPosition() / videoPlayer.getDuration();
                    DecimalFormat df = new DecimalFormat("0.0");
                    String playtime = String.valueOf(videoPlayer.getCurrentPosition() / 1000);
                    presenter.reportPlayHistory(df.format(progress), playtime);
                }
            }
        }
    }

    @Override
    public void onShareMediaChosen(SHARE_MEDIA share_media) {
        presenter.reportShareHistory();
    }

    @Override
    public void onVideoDetailUpdated(VideoDetail detailBean) {
        videoDetail = detailBean;
        // The update goes through the handler, so the adapter changes on the handler's thread.
        messageHandler.sendEmptyMessage(MSG_REFRESH_ADAPTER);
    }

    @Override
    public void showVideoDetail(VideoDetail detailBean) {
        this.videoDetail = detailBean;

        // Returning from the full-screen player keeps the URL map, steps flag and cover from the
        // first load.
        if (!returnedFromPlayer) {
            videoUrlMap.clear();
            if (videoDetail != null && videoDetail.media != null) {
                videoUrlMap.put("f20", videoDetail.media.videos.f20);
                videoUrlMap.put("f30", videoDetail.media.videos.f30);
                videoUrlMap.put("f40", videoDetail.media.videos.f40);
                videoUrlMap.put("f50", videoDetail.media.videos.f50);
            }

            // An empty or null step list disables all step highlighting and collapsing.
            hasSteps = videoDetail.stepList != null && videoDetail.stepList.size() > 0;
            loadCoverImage();
        }

        // Apart from a reload after login, returnedFromPlayer is cleared only here, so it stays
        // set when there are no steps or playback had completed.
        if (returnedFromPlayer && hasSteps && !playerBean.completed) {
            adapter.updateStepsByPlayTime(playerBean.position);
            returnedFromPlayer = false;
        }
        // Every delivery of the detail starts playback, including the one after the player
        // returns.
        startPlayback();
    }

    @Override
    public void showLeaveMessageList(ArrayList<LeaveMessageDetail> leaveMessageList) {
        // Copies the list into a new state with the current no-more flag, so the adapter gets its
        // own list.
        LeaveMessageState leaveMessageState = new LeaveMessageState();
        leaveMessageState.noMore = !presenter.hasMoreLeaveMsg();
        leaveMessageState.list = new ArrayList<>();
        leaveMessageState.list.addAll(leaveMessageList);

        adapter.refreshLeaveMessages(leaveMessageState);
    }

    @Override
    public void setFavoriteState(boolean isFavorite) {

    }

    @Override
    public void onLeaveMessageAdded() {
        // After a comment is added, the input is shown again.
        adapter.showLeaveMessageInput();
    }

    @Override
    public void onLeaveMessageApproved() {

    }
}
