/*
 * Plays one video file with MediaPlayer onto a Surface the owner supplies. setVideoPath and
 * setSurface store their value and call openVideo, which waits until both are set, then replaces
 * any old player with a new one prepared asynchronously. The prepared flag is set only in the
 * prepared callback and gates the query and control calls, so before preparation they do nothing
 * or report 0.
 */
package cn.brasatra.app.ui.view.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video view drawn on a TextureView: the owner listens for the surface texture itself and hands
 * the Surface in through setSurface; playback starts once a path and a surface are both set.
 */
public class TextureVideoView extends TextureView {

    private MediaPlayer player;
    private String path;
    private Surface surface;
    /**
     * True only between the prepared callback and the next release.
     */
    private boolean prepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnInfoListener onInfoListener;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        openVideo();
    }

    private void openVideo() {
        if (path == null || surface == null) {
            return;
        }
        // The completion and info listeners are handed to the new player as they stand here, so
        // later setter calls only reach the next player; the prepared listener is instead read
        // from the field when the callback fires.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(onCompletionListener);
        player.setOnInfoListener(onInfoListener);
        try {
            player.setDataSource(path);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (IOException e) {
            // Like MediaPlayer with no error listener, report the failure as completion.
            MediaPlayer failed = player;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(failed);
            }
            // The completion listener may have opened a new player; only the one that failed is
            // released.
            if (player == failed) {
                release();
            }
        }
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        } else {
            // Not yet prepared: any player still preparing is discarded and a new one is opened,
            // provided both path and surface are set.
            openVideo();
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        // A fresh player is built, so playback begins again from the start of the file.
        openVideo();
    }

    public void stopPlayback() {
        if (player != null && prepared) {
            player.stop();
        }
        // Releasing clears prepared, so a later start opens the video again.
        release();
    }

    public void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }
}
