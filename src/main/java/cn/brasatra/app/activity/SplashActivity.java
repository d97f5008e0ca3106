/*
 * Launch screen that routes on first launch. The first time, it clears the flag and hands off to
 * the welcome video. Otherwise it shows the splash layout for three seconds and then opens the
 * main screen. onDestroy clears the handler's pending work, so leaving early does not start
 * MainActivity.
 */
package cn.brasatra.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.brasatra.app.R;
import cn.brasatra.app.data.AppConfig;
import cn.brasatra.app.util.LogUtil;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = LogUtil.makeLogTag(SplashActivity.class);
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.advert_out);
        fadeOutAnimation.setFillAfter(true);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.advert_in);
        fadeInAnimation.setFillAfter(true);
        // 首次启动时播放欢迎视频
        if (AppConfig.getInstance().isFirstLaunch()) {
            // The flag is cleared before handing off, so later launches take the splash branch.
            AppConfig.getInstance().clearFirstLaunch();
            startActivity(new Intent(this, WelcomeActivity.class));
            // No layout is set on this path, because the activity finishes straight away.
            this.finish();
        } else {
            setContentView(R.layout.activity_splash);
            // The delay is 3000 ms. When it fires, finish is called before startActivity, and both
            // run on the main thread that owns the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.finish();
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the delayed switch to
        // MainActivity if the user leaves within the 3 seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
