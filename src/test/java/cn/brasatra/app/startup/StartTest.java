/*
 * Follows the launcher path from SplashActivity. On a first launch it checks the welcome video
 * screen, and on a later launch it checks MainActivity's four tabs and the red dot on the last
 * tab. Robolectric only records started activities, so each next screen is built from the intent
 * the previous one started. Timed steps are reached by advancing the main looper, and the welcome
 * video is driven through the MediaPlayer shadow captured when it is created.
 */
package cn.brasatra.app.startup;

import static cn.brasatra.app.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.content.startup.SplashActivity;
import cn.brasatra.app.content.startup.WelcomeActivity;
import cn.brasatra.app.state.CacheToggle;

/** The start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void newInstall() {
        TestServer.reset();
    }

    @Test
    public void firstLaunchPlaysTheWelcomeVideoWhoseSkipOpensMain() {
        // A one-element array lets the create listener lambda store the shadow, since the lambda
        // can capture only effectively final locals.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Any source reports a 10 000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // On a first launch the splash hands over to the welcome screen and finishes at once.
        assertTrue(splash.isFinishing());

        WelcomeActivity video = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        View skip = video.findViewById(R.id.text_skip);
        // The skip control stays hidden until the video is prepared.
        assertEquals(View.GONE, skip.getVisibility());
        // the platform calls onPrepared after MediaPlayer.create has prepared raw/welcome_video
        player[0].invokePreparedListener();
        // After three seconds of looper time past preparation, skip is shown.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, skip.getVisibility());
        click(skip);
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheSplashThenMainWithFourTabsAndTheRedDot() {
        // Clearing the first-start flag sends the splash down the later-launch path.
        ConfigAccess.getServiceConfig().clearFirstStartup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started before the splash delay has run.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        String[] labels = new String[tabs.getTabCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab_name)).getText().toString();
        }
        // The tab labels match bottom_tab_menu_text in order, the same array the home tests use to
        // find tab fragments.
        assertEquals(Arrays.asList(main.getResources().getStringArray(R.array.bottom_tab_menu_text)), Arrays.asList(labels));
        assertEquals(4, labels.length);

        // The red dot sits on the fourth tab, index 3.
        View dot = tabs.getChildTabViewAt(3).findViewById(R.id.img_red_point);
        assertEquals(View.GONE, dot.getVisibility());
        CacheToggle toggle = new CacheToggle();
        toggle.enabled = true;
        EventBus.getDefault().post(toggle);
        // The check follows the post with no idle, so the dot changes during post itself.
        assertEquals(View.VISIBLE, dot.getVisibility());
        // A fresh CacheToggle, with enabled not set, hides the dot again.
        EventBus.getDefault().post(new CacheToggle());
        assertEquals(View.GONE, dot.getVisibility());
    }
}
