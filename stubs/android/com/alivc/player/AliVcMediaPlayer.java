// Stand-in for the AliVC (Aliyun) player SDK's player (not served by any registry): it draws nothing. It
// checks that the URL can be read, keeps the player's state and clock (SystemClock.uptimeMillis), and
// calls the listeners on the main thread in a real player's order: video size, prepared, first frame
// (info 3), completion at the end of the duration. It reads no stream, so it knows neither the video's
// size nor its length: every video is reported as 1280x720 (the app only checks that the size is not
// zero, then sizes its surface itself) and as 60 s long (the app shows it on its progress bar and
// waits for the completion it ends in). No buffering percent is sent: the app's listeners do nothing
// with it. An empty URL, an unreadable file or an HTTP error answer ends in onError with code 511
// (load failed); a server that cannot be reached in onError with code 504.
package com.alivc.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AliVcMediaPlayer implements MediaPlayer {

    private static final int DURATION = 60000;
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;
    private static final int INFO_FIRST_FRAME = 3;
    private static final int ERROR_NO_NETWORK = 504;
    private static final int ERROR_LOAD_FAILED = 511;

    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PREPARED = 2;
    private static final int PLAYING = 3;
    private static final int PAUSED = 4;
    private static final int COMPLETED = 5;
    private static final int STOPPED = 6;
    private static final int ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // Raised by every prepare, stop, reset and destroy, so a load of an earlier run is dropped.
    private int run;
    private boolean destroyed;
    private int state = IDLE;
    private boolean autoPlay;
    private boolean firstFrameShown;
    private int duration;
    // Milliseconds played; while playing, the position at playStart.
    private int position;
    private long playStart;
    // A seek made before prepare: where the next prepared video starts.
    private int startAt;
    private int errorCode;

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private MediaPlayerStopedListener stopedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            state = COMPLETED;
            if (completedListener != null) {
                completedListener.onCompleted();
            }
        }
    };

    private final Runnable firstFrame = new Runnable() {
        @Override
        public void run() {
            if (infoListener != null) {
                infoListener.onInfo(INFO_FIRST_FRAME, 0);
            }
        }
    };

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        infoListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener listener) {
        videoSizeChangeListener = listener;
    }

    public void setBufferingUpdateListener(MediaPlayerBufferingUpdateListener listener) {
    }

    public void setStopedListener(MediaPlayerStopedListener listener) {
        stopedListener = listener;
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void enableNativeLog() {
    }

    public void setMediaType(MediaType type) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setVolume(int volume) {
    }

    public void setSurfaceView(SurfaceView surfaceView) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void releaseVideoSurface() {
    }

    public void setSurfaceChanged() {
    }

    public double getPropertyDouble(int key, double defaultValue) {
        return defaultValue;
    }

    public void prepareAndPlay(String url) {
        prepare(url, true);
    }

    public void prepareToPlay(String url) {
        prepare(url, false);
    }

    public void play() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            start();
        }
    }

    public void pause() {
        if (state == PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = PAUSED;
        }
    }

    public void stop() {
        if (destroyed || state == IDLE || state == STOPPED) {
            return;
        }
        newRun();
        state = STOPPED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stopedListener != null) {
                    stopedListener.onStopped();
                }
            }
        });
    }

    public void reset() {
        newRun();
        state = IDLE;
        errorCode = 0;
    }

    public void destroy() {
        newRun();
        destroyed = true;
        state = IDLE;
    }

    public void seekTo(int msec) {
        if (state == IDLE || state == STOPPED || state == ERROR) {
            startAt = msec;
            return;
        }
        if (state == PREPARING) {
            position = msec;
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (state == PLAYING) {
            playStart = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - position);
        } else if (state == COMPLETED) {
            state = PAUSED;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public int getCurrentPosition() {
        if (state == PLAYING) {
            return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playStart);
        }
        return position;
    }

    public int getDuration() {
        return duration;
    }

    /** No stream is read, so a prepared video counts as fully buffered. */
    public int getBufferPosition() {
        return duration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private void newRun() {
        run++;
        handler.removeCallbacksAndMessages(null);
        position = 0;
        duration = 0;
    }

    private void prepare(final String url, boolean play) {
        if (destroyed) {
            return;
        }
        newRun();
        final int thisRun = run;
        state = PREPARING;
        autoPlay = play;
        firstFrameShown = false;
        position = startAt;
        startAt = 0;
        errorCode = 0;
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                final int error = check(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (thisRun == run && !destroyed) {
                            loaded(error);
                        }
                    }
                });
            }
        }, "AliVcMediaPlayer-prepare");
        loader.setDaemon(true);
        loader.start();
    }

    private void loaded(int error) {
        if (error != 0) {
            state = ERROR;
            errorCode = error;
            if (errorListener != null) {
                errorListener.onError(error, 0);
            }
            return;
        }
        int thisRun = run;
        duration = DURATION;
        position = Math.min(position, duration);
        state = PREPARED;
        if (videoSizeChangeListener != null) {
            videoSizeChangeListener.onVideoSizeChange(VIDEO_WIDTH, VIDEO_HEIGHT);
        }
        if (preparedListener != null && thisRun == run) {
            preparedListener.onPrepared();
        }
        if (autoPlay && thisRun == run && state == PREPARED) {
            start();
        }
    }

    private void start() {
        if (position >= duration) {
            position = 0;
        }
        state = PLAYING;
        playStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, duration - position);
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(firstFrame);
        }
    }

    /** 0 when the video can be read, else the error code. Runs off the main thread. */
    private static int check(String url) {
        if (url == null || url.length() == 0) {
            return ERROR_LOAD_FAILED;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path != null && new File(path).canRead() ? 0 : ERROR_LOAD_FAILED;
        }
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return ERROR_LOAD_FAILED;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                return connection.getResponseCode() < 400 ? 0 : ERROR_LOAD_FAILED;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return ERROR_NO_NETWORK;
        }
    }
}
