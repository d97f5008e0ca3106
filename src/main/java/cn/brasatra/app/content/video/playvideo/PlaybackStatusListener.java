package cn.brasatra.app.content.video.playvideo;

/**
 * Told each change of the full-screen player's state (PlayerActivity.STATUS_*).
 */
public interface PlaybackStatusListener {
    void onStatusChanged(int status);
}
