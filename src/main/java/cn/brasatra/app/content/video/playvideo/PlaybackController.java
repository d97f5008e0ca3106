package cn.brasatra.app.content.video.playvideo;

import android.content.Context;

/**
 * Hands player commands to the full-screen player through its listener: what 1 start, 2 stop,
 * 3 pause, 4 play, 5 seek (extra = position), 6 volume (extra = volume).
 */
public class PlaybackController {

    private PlaybackListener listener;

    public PlaybackController(Context context) {
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener: no command reaches the player after this.
     */
    public void release() {
        listener = null;
    }

    public interface PlaybackListener {
        void onPlaybackEvent(int what, int extra);
    }
}
