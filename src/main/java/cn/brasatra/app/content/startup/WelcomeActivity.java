/*
 * Plays the bundled welcome video full screen and then opens MainActivity. onCreate creates the
 * MediaPlayer and registers this activity for its events and for the SurfaceView's callbacks.
 * surfaceCreated attaches the player to the surface, and onPrepared starts playback plus a
 * one-second countdown that shows the skip label on its third tick. Either the skip click or
 * playback completion opens MainActivity and finishes; skipRequested stops completion from doing
 * it a second time after a skip. The player is released in onDestroy.
 */
package cn.brasatra.app.content.startup;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.util.LogUtil;

public class WelcomeActivity extends AppCompatActivity implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {

    public static final int SKIP_DELAY_MS = 1000;
    public static final String TAG = LogUtil.tagFor(WelcomeActivity.class);
    @BindView(R.id.video_surface)
    SurfaceView mSurfaceView;
    @BindView(R.id.text_skip)
    TextView skipTextView;



    private Display display;
    private MediaPlayer mediaPlayer;
    private int videoWidth;
    private int videoHeight;
    private boolean skipRequested = false;
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        SurfaceHolder holder = mSurfaceView.getHolder();
        // surfaceCreated arrives after onCreate returns, so mediaPlayer is already assigned when
        // that callback uses it.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mediaPlayer = MediaPlayer.create(this, R.raw.welcome_video);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        display = getWindowManager().getDefaultDisplay();


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.verbose("Surface Change:::", "surfaceChanged called");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Video frames render into this surface only after this call.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.verbose("Surface Destory:::", "surfaceDestroyed called");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        LogUtil.verbose("Video Size Change", "onVideoSizeChanged called");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtil.verbose("Seek Completion", "onSeekComplete called");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Stretches the surface to fill its parent; these layout params assume the parent is a
        // FrameLayout.
        mSurfaceView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        mediaPlayer.start();

        handler.postDelayed(skipCountdown, SKIP_DELAY_MS);
    }

    // 播放约3秒后显示跳过按钮
    Runnable skipCountdown = new Runnable() {

        // The count persists across reposts. Example with SKIP_DELAY_MS at 1000: the ticks at 1000
        // ms and 2000 ms repost, and the tick at 3000 ms reaches 3 and shows the label, about
        // three seconds after onPrepared.
        int tickCount = 0;
        @Override
        public void run() {
            tickCount++;
            if (tickCount < 3) {
                handler.postDelayed(this, SKIP_DELAY_MS);
            } else {
                skipTextView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(this);
            }
        }
    };


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {

        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.verbose("Play Error:::", "onError called");
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                LogUtil.verbose("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                LogUtil.verbose("Play Error:::", "MEDIA_ERROR_UNKNOWN");
                break;
            default:
                break;
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion,
        // which sends the user on to MainActivity rather than leaving a stalled screen.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.verbose("Play Over:::", "onComletion called");
        // After a skip the activity is already finishing; without this check, a completion
        // arriving before onDestroy would start a second MainActivity.
        if (!skipRequested) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Released here because both navigation paths only call finish and leave the player to
            // this method.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.text_skip)
    public void onViewClicked() {
        // Set before starting MainActivity so any later onCompletion is ignored.
        skipRequested = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
