/*
 * Routes app launch. On the first startup it clears the first-startup flag and goes straight to
 * WelcomeActivity. Otherwise it shows the splash layout and opens MainActivity after 3000 ms.
 * onDestroy removes every pending callback on handler, so a splash closed before the delay ends
 * does not open MainActivity.
 */
package cn.brasatra.app.content.startup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.util.LogUtil;

/**
 * 欢迎界面
 */
public class SplashActivity extends AppCompatActivity {

    public static final String TAG = LogUtil.tagFor(SplashActivity.class);


    private Animation advertOutAnim;
    private Animation advertInAnim;

    //首次启动时播放welcome视频，否则显示启动页后进入主页
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advertOutAnim = AnimationUtils.loadAnimation(this, R.anim.advert_out);
        advertOutAnim.setFillAfter(true);
        advertInAnim = AnimationUtils.loadAnimation(this, R.anim.advert_in);
        advertInAnim.setFillAfter(true);

        if (ConfigAccess.getServiceConfig().isFirstStartup()) {
            ConfigAccess.getServiceConfig().clearFirstStartup();
            startActivity(new Intent(this, WelcomeActivity.class));
            // Finishing keeps this activity out of the back stack, so pressing back from the
            // welcome video does not return here.
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            ConfigAccess.getServiceConfig().clearFirstStartup();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
            }, 3000);
        }
    }

    /**
     * Field initializers run during construction, so handler exists before onCreate posts to it
     * even though it is declared below.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
