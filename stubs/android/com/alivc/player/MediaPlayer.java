// Stand-in for the AliVC (Aliyun) player SDK's player interface (not served by any registry): its
// listener interfaces and option enums.
package com.alivc.player;

public interface MediaPlayer {

    enum MediaType {
        Vod
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerErrorListener {
        void onError(int what, int extra);
    }

    /**
     * what: 3 first video frame shown, 101 buffering starts, 102 buffering ends, 104 loading stops
     * (the stand-in reads no stream, so it sends only 3).
     */
    interface MediaPlayerInfoListener {
        void onInfo(int what, int extra);
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerVideoSizeChangeListener {
        void onVideoSizeChange(int width, int height);
    }

    interface MediaPlayerBufferingUpdateListener {
        void onBufferingUpdateListener(int percent);
    }

    interface MediaPlayerStopedListener {
        void onStopped();
    }
}
