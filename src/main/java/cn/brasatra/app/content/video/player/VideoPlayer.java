/*
 * Wraps one shared AliVcMediaPlayer behind a static instance. getInstance either builds the player
 * or points it at a new SurfaceView, and the other methods forward to it. Once stop() or release()
 * has destroyed the player, every forwarding call does nothing, or returns 0 or false. The
 * stopped, paused and ended flags are kept by this class, not read from the player, and change
 * only through play, pause, stop and the setters. Listeners live on the player, so they must be
 * registered again after getInstance builds a new one.
 */
package cn.brasatra.app.content.video.player;

import android.content.Context;
import android.view.SurfaceView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;

public class VideoPlayer implements PlaybackControl {
    /**
     * Created by the first getInstance call and replaced by a later call once stop() or release()
     * has dropped its player.
     */
    private static VideoPlayer instance;

    private AliVcMediaPlayer player;

    private boolean stopped = false;
    private boolean paused = false;
    private boolean ended = false;

    /**
     * The field is null on a fresh object, so each construction builds a player for this context
     * and view and turns on the SDK's native log.
     */
    private VideoPlayer(Context context, SurfaceView surfaceView) {
        if (player == null) {
            player = new AliVcMediaPlayer(context, surfaceView);
            player.setDefaultDecoder(1);
            // 打开SDK日志
            player.enableNativeLog();
        }
    }


    /**
     * The first call, or the first call after the player was released, builds the player with this
     * context and view. Other calls ignore the context and only move video output to the new view.
     */
    public static VideoPlayer getInstance(Context context, SurfaceView surfaceView) {
        // A wrapper whose player was destroyed is replaced whole, which also resets stopped,
        // paused and ended to false.
        if (instance == null || instance.player == null) {
            instance = new VideoPlayer(context, surfaceView);
        } else {
            instance.setSurfaceView(surfaceView);
        }
        return instance;
    }


    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    /**
     * 准备播放
     *
     * @param path : 要播放的文件的地址
     */
    public void prepare(String path) {
        if (player != null) {
            player.prepareToPlay(path);
        }
    }

    /**
     * Unlike prepare, this asks the player to start as soon as it is ready; neither method touches
     * the state flags.
     */
    public void prepareAndPlay(String url) {
        if (player != null) {
            player.prepareAndPlay(url);
        }
    }

    /**
     * 开始播放.
     */
    @Override
    public void play() {
        // Clears all three flags first, but only when a player exists; with no player the flags
        // keep their old values.
        if (player != null) {
            paused = false;
            ended = false;
            stopped = false;
            player.play();
        }
    }

    /**
     * 暂停播放.
     */
    @Override
    public void pause() {
        // paused is set only when the player reports that it is playing, so pausing an idle or
        // already paused player leaves the flag as it was.
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /**
     * 停止播放.
     */
    @Override
    public void stop() {
        // Besides stopping, this destroys the player and drops it, so every later call is a no-op
        // until getInstance builds a new one. stopped stays true on this wrapper.
        if (player != null) {
            player.stop();
            stopped = true;
            player.destroy();
            player = null;
        }
    }

    /**
     * Has the same effect as reset().
     */
    public void resetPlayer() {
        if (player != null) {
            player.reset();
        }
    }

    /**
     * seek到播放位置
     *
     * @param mseconds : 要seek的位置
     */
    @Override
    public void seekTo(int mseconds) {
        if (player != null) {
            player.seekTo(mseconds);
        }
    }

    /**
     * 设置准备播放的监听事件
     *
     * @param listener
     */
    @Override
    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        if (player != null) {
            player.setPreparedListener(listener);
        }
    }

    /**
     * 设置一个发生错误事件的监听
     *
     * @param listener
     */
    @Override
    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        if (player != null) {
            player.setErrorListener(listener);
        }
    }

    /**
     * 设置一个播放过程中的信息提示的监听
     *
     * @param listener 信息提示监听
     */
    @Override
    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener listener) {
        if (player != null) {
            player.setInfoListener(listener);
        }
    }

    /**
     * 设置一个seek任务完成的监听
     *
     * @param listener seek结束对应监听
     */
    @Override
    public void setSeekCompleteListener(
            MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        if (player != null) {
            player.setSeekCompleteListener(listener);
        }
    }


    /**
     * 设置一个播放完成的监听
     *
     * @param listener 完成监听
     */
    @Override
    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
        if (player != null) {
            player.setCompletedListener(listener);
        }
    }

    /**
     * 设置一个视频大小变化的监听
     *
     * @param listener 视频大小变化的监听
     */
    @Override
    public void setVideoSizeChangeListener(MediaPlayer.MediaPlayerVideoSizeChangeListener listener) {
        if (player != null) {
            player.setVideoSizeChangeListener(listener);
        }
    }

    /**
     * 设置缓冲更新监听
     *
     * @param listener 缓冲更新监听
     */
    @Override
    public void setBufferingUpdateListener(
            MediaPlayer.MediaPlayerBufferingUpdateListener listener) {
        if (player != null) {
            player.setBufferingUpdateListener(listener);
        }
    }


    /**
     * 设置停止时候的监听
     *
     * @param listener 停止时候对应的监听
     */
    @Override
    public void setStopedListener(MediaPlayer.MediaPlayerStopedListener listener) {
        if (player != null) {
            player.setStopedListener(listener);
        }
    }

    /**
     * 设置视频输出到的View
     *
     * @param view : surfaceView
     */
    @Override
    public void setSurfaceView(SurfaceView view) {
        // Only takes effect while a player exists; getInstance relies on this to move output to a
        // new view.
        if (player != null) {
            player.setSurfaceView(view);
        }
    }

    /**
     * 释放渲染画面的资源
     */
    @Override
    public void releaseSurface() {
        if (player != null) {
            player.releaseVideoSurface();
        }
    }

    /**
     * 获取当前播放到的位置
     *
     * @return 返回播放位置
     */
    @Override
    public int getCurrentPosition() {
        // With no player, position, buffer position and duration all read 0.
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getBufferPosition() {
        if (player != null) {
            return player.getBufferPosition();
        }
        return 0;
    }

    /**
     * 获取总的文件长度
     *
     * @return 文件长度
     */
    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    /**
     * Returns null after stop() or release() has dropped the player.
     */
    public AliVcMediaPlayer getPlayer() {
        return player;
    }

    /**
     * The setters overwrite the flags directly; ended changes only here and in play().
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isEnded() {
        return ended;
    }

    /**
     * Unlike the flags, this asks the player itself, and reads false when no player exists.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Destroys the player like stop(), but without calling stop on it or setting stopped, so
     * isStopped keeps its previous value.
     */
    public void release() {
        if (player != null) {
            player.destroy();
            player = null;
        }
    }
}
