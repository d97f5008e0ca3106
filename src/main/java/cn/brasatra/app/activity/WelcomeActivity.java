/*
 * Plays a bundled welcome video full-screen, then moves on to the main screen. onCreate sets the
 * window full-screen, binds the SurfaceView and registers this activity as its surface callback.
 * It also creates the MediaPlayer from a raw resource, with this activity as every listener.
 * surfaceCreated attaches the player to the surface, onPrepared stretches the surface and starts
 * playback, and onCompletion opens MainActivity and finishes. onDestroy releases the player.
 */
package cn.brasatra.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;
import cn.brasatra.app.util.LogUtil;

/**
 * 启动界面
 */
public class WelcomeActivity extends AppCompatActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {

    public static final String TAG = LogUtil.makeLogTag(WelcomeActivity.class);

    private MediaPlayer mediaPlayer;

    private int videoWidth, videoHeight;

    private Display display;

    @BindView(R.id.video_surface)
    SurfaceView mSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new IntentFilter().addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Push-buffer type is what older Android releases need for video output to a surface;
        // later releases ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mediaPlayer = MediaPlayer.create(this,R.raw.welcome_video);
        //开始监听MediaPlayer的准备、缓冲、播放错误、播放完成等状态事件的发生
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        display = getWindowManager().getDefaultDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        LogUtil.i("Surface Change:::","surfaceChanged called");

    }

    /**
     * Frames can only be drawn once the surface exists, so the player gets its display here rather
     * than in onCreate.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //将视频输出到该Surface
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.i("Surface Destory:::","surfaceDestroyed called");

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        LogUtil.i("Video Size Change","onVideoSizeChanged called");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtil.i("Seek Completion","onSeekComplete called");

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Stretches the surface to fill its FrameLayout parent in both directions before playback
        // begins.
        mSurfaceView.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT));
        //开始播放视频文件
        mediaPlayer.start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Info events are not acted on; returning false reports them as unhandled.
        return false;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.i("Play Error:::", "onError called");
        // Only codes 100 and 1 get a specific log line; every other code logs just the generic
        // message above.
        switch(what){
            case 100:
                LogUtil.i("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
                break;
            case 1:
                LogUtil.i("Play Error:::", "MEDIA_ERROR_UNKNOWN");
                break;
        }
        // Returning false makes MediaPlayer call onCompletion next, so a playback error still
        // leads on to MainActivity.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.i("Play Over:::", "onComletion called");
        // MainActivity is started and this activity finished, so Back does not return to the
        // video.
        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
        WelcomeActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Nulling the field after release keeps a second onDestroy pass from releasing the
            // player twice.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
