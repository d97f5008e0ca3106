/*
 * Wraps an AliVcMediaPlayer that renders into a SurfaceView, with a SimpleMediaControllerView
 * overlay, both placed into a container given to attachView. Construction registers a connectivity
 * receiver, takes a screen wake lock, and builds the surface and controller. When the surface is
 * created it either reattaches an existing player or starts playback through requestFocusAndPlay,
 * subject to the network settings. The player listener classes update the shared flags and start
 * or stop the progress and buffer runnables on one Handler, and these report to an optional
 * PlaybackCallback. release() must be called to drop the wake lock, audio focus, receiver and
 * player.
 */
package cn.brasatra.app.ui.view;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.List;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.ui.widget.SimpleMediaControllerView;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.NetworkUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.TimeUtils;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;

public class VideoPlayer {
	private static final String TAG = LogUtil.tagFor(VideoPlayer.class);
	private int videoWidth;
	private int videoHeight;
	private Context context;
	private String videoUrl;//视频URL
	private int lastPosition;
	private ViewGroup container;//视频Container
	private PlaybackCallback callback;//视频播放回调
	private VideoPlayExceptionView exceptionView;//错误提示View

	private AliVcMediaPlayer player = null;
	private SurfaceHolder surfaceHolder = null;
	private SurfaceView surfaceView = null;
	private SimpleMediaControllerView controllerView;

	/**
	 * When false, updateProgress and updateBufferProgress skip the seek bar. It is cleared while
	 * the user drags the thumb and set again when the drag ends.
	 */
	private boolean progressUpdating = true;
	/**
	 * Last Wi-Fi state the receiver acted on, so that it reacts only to a change and not to every
	 * broadcast.
	 */
	private boolean wifiConnected = false;
	private PowerManager.WakeLock wakeLock = null;
	private boolean stopped = false;
	private boolean paused = false;
	private boolean stalled = false;
	private boolean progressSeekable = true;
	private boolean completed = false;
	/**
	 * Set by info code 101 and cleared by 102. While it is true, the progress runnable skips its
	 * update.
	 */
	private boolean buffering = false;
	/**
	 * Lets release() unregister networkReceiver at most once.
	 */
	private boolean receiverRegistered = false;
	/**
	 * True only when a transient focus loss paused a video that was running, so that regaining
	 * focus does not resume a video the user paused.
	 */
	private boolean pausedByFocusLoss = false;
	private final AudioManager audioManager;
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener;
	/**
	 * Built with the no-argument constructor, so it uses the constructing thread's looper. It
	 * handles no messages and only runs the two posted runnables.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
		}

	};
	//surfaceView回调
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder hol, int format, int width,
								   int height) {
			LogUtil.debug(TAG, "onSurfaceChanged is valid ? " + hol.getSurface().isValid());
			if (player != null) {
				player.setSurfaceChanged();
			}
		}

		@Override
		public void surfaceCreated(final SurfaceHolder hol) {
			hol.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			hol.setKeepScreenOn(true);
			// With a player already present, the new Surface is simply handed over instead of
			// preparing the video again.
			if (player != null) {
				player.setVideoSurface(surfaceView.getHolder().getSurface());
			} else {
				// Plays on Wi-Fi or when mobile autoplay is on. Otherwise it shows STATUS_MOBILE unless
				// mobile play is allowed. exceptionView must be set by then or this path throws.
				if (NetworkUtil.isWifi(context) || ConfigAccess.getServiceConfig().isNotWifi()) {
					requestFocusAndPlay();
				} else {
					if (!ConfigAccess.getServiceConfig().isShowMobilePlayDialog()) {
						exceptionView.showStatus(VideoPlayExceptionView.STATUS_MOBILE);
					} else {
						requestFocusAndPlay();
					}
				}
			}
		}

		@Override
		public void surfaceDestroyed(final SurfaceHolder holder) {
			if (player != null) {
				// Detaches the player from the surface being destroyed. surfaceCreated attaches
				// the next one.
				player.releaseVideoSurface();
			}
		}

	};
	//进度条更新
	Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			// Skipped while buffering, while the user drags, or when not playing. The runnable
			// still reposts itself every 1000 ms until removeProgressCallbacks removes it.
			if (!buffering && progressUpdating && player != null && player.isPlaying()) {
				int currentPosition = player.getCurrentPosition();
				LogUtil.error(TAG, "mRunnable" + currentPosition);
				if (callback != null) {
					callback.onProgress(currentPosition);
				}
				updateProgress(currentPosition);
			}
			handler.postDelayed(this, 1000);
		}
	};
	//缓冲条更新
	Runnable bufferRunnable = new Runnable() {
		@Override
		public void run() {
			if (player != null) {
				// The buffer position goes to the seek bar's secondary progress. This runs every
				// 500 ms, twice as often as the progress runnable, with no playing or buffering
				// check.
				int pos = player.getBufferPosition();
				updateBufferProgress(pos);
			}

			handler.postDelayed(this, 500);
		}
	};

	public VideoPlayer(Context context) {
		this.context = context;
		// The flag is always false on a new instance, so registration always happens here. The
		// flag only matters to release().
		if (!receiverRegistered) {
			receiverRegistered = true;
			final IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			this.context.registerReceiver(networkReceiver, filter);
		}
		//唤醒锁
		acquireWakeLock();
		//请求音频焦点
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				// Transient loss pauses and regaining focus resumes only what that loss paused.
				// Permanent loss pauses and abandons focus.
				if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
					LogUtil.error(TAG, "onAudioFocusChange pause()");
					// If playing, a transient loss sets it to true. If the user had already
					// paused, it stays false. An earlier true survives a second transient loss
					// before focus returns.
					pausedByFocusLoss = pausedByFocusLoss || (!paused && !completed);
					pause();
				} else if (focusChange == android.media.AudioManager.AUDIOFOCUS_GAIN) {
					LogUtil.error(TAG, "onAudioFocusChange start()");
					// completed is checked so that a video that finished during the loss is not
					// restarted.
					if (pausedByFocusLoss && !completed) {
						resume();
					}
					pausedByFocusLoss = false;
				} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
					LogUtil.error(TAG, "onAudioFocusChange stop()");
					pausedByFocusLoss = false;
					pause();
					// Focus is given up here, so a later play must request it again through
					// requestFocusAndPlay.
					VideoPlayer.this.audioManager.abandonAudioFocus(VideoPlayer.this.audioFocusListener);
				}
			}

		};
		// The surface and controller are built here but stay off screen until attachView places
		// them in a container.
		initSurface();
		initController();
	}

	public int getDuration() {
		// Returns 0 before startPlayer and after the player is destroyed.
		return player != null ? player.getDuration() : 0;
	}

	/**
	 * 唤醒服务
	 */
	private void acquireWakeLock() {
		// Called only from the constructor. release() releases the lock and drops the reference.
		if (wakeLock == null) {
			wakeLock = ((PowerManager) context
					.getSystemService(Context.POWER_SERVICE)).newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SmsSyncService.sync() wakelock.");
		}
		wakeLock.acquire();
	}

	/**
	 * 绑定视图
	 * @param container
	 * @param videoUrl
	 */
	public void attachView(ViewGroup container, String videoUrl) {
		// The URL is not used here. startPlayer reads it later when it prepares the player.
		this.container = container;
		this.videoUrl = videoUrl;
		rebindViews();
	}

	/**
	 * 重新绑定视图
	 */
	public void rebindViews() {
		if (container != null) {
			container.setBackgroundColor(Color.rgb(0, 0, 0));
			// Clears every child of the container, then re-adds the surface first and the
			// controller second, so the controller is drawn above the video.
			container.removeAllViews();

			if (surfaceView != null) {
				// A View can have only one parent, and addView rejects a child that already has
				// one, so the view is detached from its old container first.
				ViewGroup parent = (ViewGroup) surfaceView.getParent();
				if (parent != null) {
					parent.removeView(surfaceView);
				}
				container.addView(surfaceView);
			}
			if (controllerView != null) {
				ViewGroup parent = (ViewGroup) controllerView.getParent();
				if (parent != null) {
					parent.removeView(controllerView);
				}
				container.addView(controllerView);
			}
		}
	}

	/**
	 * 设置异常View
	 * @param view
	 */
	public void setExceptionView(VideoPlayExceptionView view) {
		exceptionView = view;
	}

	public void initSurface() {
		if (surfaceView == null) {
			// Built once per VideoPlayer. rebindViews moves this same instance between containers.
			surfaceView = new SurfaceView(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			surfaceView.setLayoutParams(params);
			// Keeps the surface beneath the window, so the controller overlay drawn above it stays
			// visible.
			surfaceView.setZOrderOnTop(false);

			surfaceHolder = surfaceView.getHolder();
			// This callback is what starts playback. surfaceCreated fires once the view is
			// attached to a window.
			surfaceHolder.addCallback(surfaceCallback);
		}
	}

	public void setMediaControllerListener(
			SimpleMediaControllerView.MediaControllerListener mediaControllerListener) {
		controllerView.setMediaControllerViewListener(mediaControllerListener);
	}

	public void setCallback(PlaybackCallback callback) {
		this.callback = callback;
	}

	/**
	 * 初始化屏幕控制视图
	 */
	private void initController() {
		if (controllerView == null) {
			controllerView = new SimpleMediaControllerView(context);
			controllerView
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// The seek bar's max is the raw duration from updateDuration, so its
							// progress can be passed straight to the player.
							int p = seekBar.getProgress();
							seekTo(p);
							if (callback != null) {
								callback.onSeekTo(p);
							}
							// Re-enabled only after the seek is issued, so the next timer tick
							// shows the new position.
							progressUpdating = true;
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							progressUpdating = false;
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
													  int progress, boolean fromUser) {
							// Dividing by 1000 and adding 0.5 before truncating rounds to whole
							// seconds. For example, 61499 gives 61.999 and becomes 61, while 61500
							// gives 62.0 and becomes 62.
							controllerView.setCurrentDuration(TimeUtils
									.formatDuration(String.valueOf((int) (progress / 1000.0f + 0.5f))));
						}

					});
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			controllerView.setLayoutParams(params);
		}
	}

	public int getCurrentPosition() {
		return player != null ? player.getCurrentPosition() : 0;
	}

	public void seekTo(int p) {
		if (player != null) {
			player.seekTo(p);
		}
	}

	public void updateProgress(int cur) {
		if (progressUpdating) {
			// Skipped during a drag, so the thumb stays where the user holds it.
			controllerView.setProgress(cur);
		}
	}

	private void updateBufferProgress(int cur) {
		if (progressUpdating) {
			controllerView.setSecondaryProgress(cur);
		}
	}

	private void showTip(boolean isShow) {
		controllerView.setIsShowTipTextView(isShow);
	}

	private void updateDuration(int duration) {
		// The label shows rounded seconds, while the max keeps the raw duration so that positions
		// from getCurrentPosition map directly onto the bar.
		controllerView.setTotalDuration(TimeUtils.formatDuration(String.valueOf((int) (duration / 1000.0f + 0.5f))));
		controllerView.setMaxProgress(duration);
	}

	/**
	 * 请求音频焦点，请求到后播放视频
	 */
	public void requestFocusAndPlay() {
		// Requests focus on the music stream. If the request is denied, nothing plays and no
		// status is shown.
		int result = audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			// Start playback
			startPlayer();
		}
	}

	/**
	 * 播放
	 */
	public void startPlayer() {
		// The player is built on the first start and reused until stopPlayer, release or
		// StopListener destroys it.
		if (player == null) {
			player = new AliVcMediaPlayer(context, surfaceView);
			player.setPreparedListener(new PreparedListener());
			player.setErrorListener(new ErrorListener());
			player.setInfoListener(new InfoListener());
			player.setSeekCompleteListener(new SeekCompleteListener());
			player.setCompletedListener(new CompletedListener());
			player.setVideoSizeChangeListener(new VideoSizeListener());
			player.setBufferingUpdateListener(new BufferingListener());
			player.setStopedListener(new StopListener());
			player.setMediaType(MediaPlayer.MediaType.Vod);
			player.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			player.setDefaultDecoder(1);
			player.enableNativeLog();
		}
		// Called on every start, even with a reused player. Progress updates begin only once
		// onPrepared fires.
		player.prepareAndPlay(videoUrl);
		// The controller shows the playing state at once, before preparation completes.
		controllerView.setPlayStatus(true);
	}

	/**
	 * 停止播放
	 */
	public void stopPlayer() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.destroy();
			player = null;
		}

		// Clears completed and stopped so that the next start is not treated as finished.
		completed = false;
		stopped = false;

		// Re-enables the seek bar that onCompleted disabled, and puts the surface and controller
		// back in the container.
		controllerView.setSeekBarEnabled(true);
		rebindViews();
	}

	/**
	 * 继续播放
	 */
	public void resume() {
		// Does nothing without a player. Otherwise it clears paused, stalled and stopped before
		// calling play().
		if (player != null) {
			paused = false;
			stalled = false;
			stopped = false;

			player.play();

			controllerView.setPlayStatus(true);
		}
	}

	/**
	 * 暂停
	 */
	public void pause() {
		if (player != null) {
			player.pause();

			paused = true;

			controllerView.setPlayStatus(false);
		}
	}

	/**
	 * 停止
	 */
	public void stop() {
		// Only a playing player is stopped, so calling this while paused leaves stopped false.
		if (player != null && player.isPlaying()) {
			player.stop();

			stopped = true;
		}
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isStalled() {
		return stalled;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setStalled(boolean stalled) {
		this.stalled = stalled;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	/**
	 * 判断app处于前台还是后台
	 * @return
	 */
	public boolean isAppInForeground() {
		// Returns true only if some running process has foreground importance and this app's
		// process name. Otherwise it returns false.
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (final RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(context.getApplicationInfo().processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 移除进度更新回调
	 */
	public void removeProgressCallbacks() {
		if (handler != null) {
			// Both runnables are removed together. Only onPrepared posts them again.
			handler.removeCallbacks(progressRunnable);
			handler.removeCallbacks(bufferRunnable);
		}
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Stops the timers first so that no runnable reaches the player during teardown.
		removeProgressCallbacks();
		//关闭唤醒锁
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		//释放音频焦点
		audioManager.abandonAudioFocus(audioFocusListener);
		//取消网络变化监听
		if (networkReceiver != null && receiverRegistered) {
			// The flag is cleared before unregistering, so a later release() skips
			// unregisterReceiver.
			receiverRegistered = false;
			context.unregisterReceiver(networkReceiver);
		}
		//销毁播放器
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.destroy();
			player = null;
		}
	}

	/**
	 * 网络变化监测
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Reads the connectivity service through the player's own context rather than the
			// receiver's parameter.
			ConnectivityManager manager = (ConnectivityManager) VideoPlayer.this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 获取代表联网状态的NetWorkInfo对象
			NetworkInfo mobileNet = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNet = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			Log.d(TAG, "mobile " + (mobileNet != null && mobileNet.isConnected())
					+ " wifi " + (wifiNet != null && wifiNet.isConnected()));
			// wifiConnected starts false, so Wi-Fi being up at registration already shows
			// STATUS_DEFAULT.
			if (wifiConnected == false && wifiNet != null && wifiNet.isConnected()) {
				wifiConnected = true;
				if (exceptionView != null) {
					exceptionView.showStatus(VideoPlayExceptionView.STATUS_DEFAULT);
				}
			}
			// Moving from Wi-Fi to mobile only drops the surface, stops playback and shows
			// STATUS_MOBILE.
			if (wifiConnected && mobileNet != null && mobileNet.isConnected()
					&& wifiNet != null && wifiNet.isConnected() == false) {
				wifiConnected = false;
				if (player != null) {
					// stop() acts only when playing, so a paused player loses its surface here but
					// keeps stopped false.
					player.releaseVideoSurface();
					LogUtil.error(TAG, "releaseVideoSurface");
					stop();
				}
				if (exceptionView != null) {
					exceptionView.showStatus(VideoPlayExceptionView.STATUS_MOBILE);
				}
			}
		}
	};

	/**
	 * 停止监听
	 */
	private class StopListener implements MediaPlayer.MediaPlayerStopedListener {
		@Override
		public void onStopped() {
			// The timers end and the player is destroyed, so resume() does nothing and the next
			// startPlayer builds a new player.
			removeProgressCallbacks();
			if (player != null) {
				player.destroy();
				player = null;
			}
		}
	}

	/**
	 * 缓冲监听
	 */
	private class BufferingListener implements
			MediaPlayer.MediaPlayerBufferingUpdateListener {
		@Override
		public void onBufferingUpdateListener(int per) {
		}
	}

	/**
	 * 视频大小变化监听
	 */
	private class VideoSizeListener implements
			MediaPlayer.MediaPlayerVideoSizeChangeListener {
		@Override
		public void onVideoSizeChange(int widthPixels, int heightPixels) {
			// A zero dimension is only logged, and the surface keeps its previous layout.
			if (widthPixels == 0 || heightPixels == 0) {
				Log.e(TAG, "invalid video width(" + widthPixels
						+ ") or height(" + heightPixels + ")");
			} else {
				// The surface size comes from the screen width, not from the video. On a
				// 1080-pixel-wide screen, 1080·9/16 = 607.5 truncates to 607, giving 1080×607.
				videoWidth = ScreenUtil.getScreenWidth();
				videoHeight = videoWidth * 9 / 16;

				// No gravity is set, so within a FrameLayout the resized surface sits at the top
				// start corner.
				FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(videoWidth,
						videoHeight);
				surfaceView.setLayoutParams(pm);

				if (callback != null) {
					callback.onVideoSizeChanged(videoWidth, videoHeight);
				}

			}

		}

	}

	/**
	 * 播放结束回调
	 */
	private class CompletedListener implements MediaPlayer.MediaPlayerCompletedListener {

		@Override
		public void onCompleted() {
			// Set before stop() so that the focus listener and callers see the video as finished.
			completed = true;
			removeProgressCallbacks();
			stop();
			// The seek bar stays disabled until stopPlayer re-enables it.
			controllerView.setSeekBarEnabled(false);
			controllerView.setPlayStatus(false);
			if (callback != null) {
				callback.onPlaybackCompleted();
			}
		}

	}

	/**
	 * seek完成回调
	 */
	private class SeekCompleteListener implements
			MediaPlayer.MediaPlayerSeekCompleteListener {
		@Override
		public void onSeekCompleted() {
			LogUtil.error(TAG, "onSeekCompleted");
			if (callback != null) {
				callback.onPlaybackSeekCompleted();
			}
		}
	}

	/**
	 * 网络加载状态提示回调
	 */
	private class InfoListener implements MediaPlayer.MediaPlayerInfoListener {

		@Override
		public void onInfo(int what, int extra) {
			Log.d(TAG, "onInfo what = " + what + " extra = " + extra);
			// Only codes 3, 101, 102 and 104 have an effect here. Any other code is only logged.
			switch (what) {
				case 3:
					if (callback != null) {
						callback.onBufferingStarted();
					}
					break;
				case 101:
					buffering = true;
					showTip(true);
					break;
				case 102:
					buffering = false;
					showTip(false);
					break;
				case 104:
					// Both runnables stop and restart only when onPrepared fires again.
					removeProgressCallbacks();
					showTip(false);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 播放错误回调，展示错误视图
	 */
	private class ErrorListener implements MediaPlayer.MediaPlayerErrorListener {

		@Override
		public void onError(int what, int extra) {
			Log.d(TAG, "onError what = " + what + " extra = " + extra);
			// Every error stops the timers and hides the tip, whatever the code.
			removeProgressCallbacks();
			showTip(false);
			if (player != null){
				// Switches on the player's own error code rather than what. 401 and 504 show the
				// network-error status and 511 shows the load-failed status, each followed by a
				// reset. The other listed codes only reset, and unlisted codes leave the player as
				// it is.
				switch (player.getErrorCode()) {
					case 401:
						if (exceptionView != null) {
							exceptionView.showStatus(VideoPlayExceptionView.STATUS_NET_ERROR);
						}
						player.reset();
						break;
					case 402:
						player.reset();
						break;
					case 501:
						player.reset();
						break;
					case 502:
						player.reset();
						break;
					case 503:
						player.reset();
						break;
					case 504:
						if (exceptionView != null) {
							exceptionView.showStatus(VideoPlayExceptionView.STATUS_NET_ERROR);
						}
						player.reset();
						break;
					case 505:
						player.reset();
						break;
					case 510:
						player.reset();
						break;
					case 511:
						if (exceptionView != null) {
							exceptionView.showStatus(VideoPlayExceptionView.STATUS_LOAD_FAILED);
						}
						player.reset();
						break;
					default:
						break;
				}
			}
		}

	}

	/**
	 * 准备完成回调，开始更新进度
	 */
	private class PreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
		@Override
		public void onPrepared() {
			if (player != null) {
				updateDuration(player.getDuration());
				// Both runnables run once immediately and then keep reposting themselves.
				handler.post(progressRunnable);
				handler.post(bufferRunnable);
			}
		}
	}


	/**
	 * 视频播放回调
	 */
	public interface PlaybackCallback {

		/**
		 * Fired from onCompleted after playback is stopped and the seek bar is disabled.
		 */
		public void onPlaybackCompleted();

		/**
		 * Receives the current position once a second, only while playing, not buffering and not
		 * being dragged.
		 */
		public void onProgress(int progress);

		/**
		 * Receives the screen-derived 16:9 size, not the video's pixel size.
		 */
		public void onVideoSizeChanged(int videoWidth, int videoHeight);

		public void onPlaybackSeekCompleted();

		/**
		 * Called after the user releases the seek bar, with the seek bar's value, right after the
		 * seek is issued.
		 */
		public void onSeekTo(int progress);

		/**
		 * Fired from InfoListener for code 3.
		 */
		public void onBufferingStarted();

	}

}
