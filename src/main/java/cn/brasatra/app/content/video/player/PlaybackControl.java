/*
 * Lists what a player wrapper offers: registering the media player's event listeners, play, pause,
 * stop and seek, attaching or releasing the output SurfaceView, and reading the current position.
 * VideoPlayer implements it over AliVcMediaPlayer.
 */
package cn.brasatra.app.content.video.player;

import android.view.SurfaceView;

import com.alivc.player.MediaPlayer;

public interface PlaybackControl {

    public void reset();

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener);

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener);

    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener listener);

    public void setSeekCompleteListener(
            MediaPlayer.MediaPlayerSeekCompleteListener listener);

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener);

    public void setVideoSizeChangeListener(MediaPlayer.MediaPlayerVideoSizeChangeListener listener);

    public void setBufferingUpdateListener(
            MediaPlayer.MediaPlayerBufferingUpdateListener listener);

    public void setStopedListener(MediaPlayer.MediaPlayerStopedListener listener);

    public void play();

    public void pause();

    public void stop();

    /**
     * VideoPlayer hands this value straight to the player's seekTo.
     */
    public void seekTo(int mesc);

    public void setSurfaceView(SurfaceView view);

    public void releaseSurface();

    /**
     * VideoPlayer returns 0 here when it has no player.
     */
    public int getCurrentPosition();

}
