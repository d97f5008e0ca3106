/*
 * Covers the settings screen, fragment type 106, for a signed-in user: cache size and clearing,
 * the default video rate, the push switch, the link to the about screen, and logout. The cache is
 * seeded from an earlier activity, so the size label has a known value. Logout confirms through
 * the dialog, clears the local login and removes the session TestServer holds. The rotation test
 * recreates the activity while the dialog is up and checks that it returns with one settings
 * screen.
 */
package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.text;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.user.UserScreens.popup;
import static cn.brasatra.app.user.UserScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.brasatra.app.R;
import cn.brasatra.app.Screens;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.ui.fragment.my.AboutFragment;

/** Settings (106): cache, default rate, a switch, about (105), logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // Logout and the session check below need a signed-in user with a held session.
        Screens.signIn("13800000001", "123456");
    }

    @Test
    public void cacheRateSwitchAboutAndLogout() throws IOException {
        AboutMeManageActivity probe = start(AboutMeManageActivity.class, UserScreens.type(105));
        // The probe activity only supplies the cache directory; 3 * 1024 bytes make the label read
        // 3K.
        try (FileOutputStream out = new FileOutputStream(new File(probe.getCacheDir(), "cached.bin"))) {
            out.write(new byte[3 * 1024]);
        }
        AboutMeManageActivity activity = start(AboutMeManageActivity.class, UserScreens.type(106));
        View screen = activity.getWindow().getDecorView();
        View clearCache = screen.findViewById(R.id.single_clear_cache);
        assertEquals("3K", text(clearCache, R.id.text_right_title));
        clearCache.performClick();
        idle();
        // After clearing, the label reads 0.0KB and no files remain.
        assertEquals("0.0KB", text(clearCache, R.id.text_right_title));
        assertEquals(0, activity.getCacheDir().listFiles().length);

        View rate = screen.findViewById(R.id.single_default_rate);
        assertEquals("自动", text(rate, R.id.text_right_title));
        rate.performClick();
        RecyclerView rates = (RecyclerView) popup(UserScreens.current(activity), "ratePopup").findViewById(R.id.recycler);
        // Position 3 of the rate popup is 高清, stored in the service config as f40.
        rates.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text_item_name).performClick();
        assertEquals("高清", text(rate, R.id.text_right_title));
        assertEquals("f40", ConfigAccess.getServiceConfig().getVideoRate());
        idle();

        // The starting value is read first, so the check holds whichever way the switch begins.
        boolean push = ConfigAccess.getServiceConfig().isPushSwitch();
        screen.findViewById(R.id.switch_push).findViewById(R.id.switch_button).performClick();
        assertEquals(!push, ConfigAccess.getServiceConfig().isPushSwitch());

        idle();
        screen.findViewById(R.id.single_about).performClick();
        idle();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(105, about.getIntExtra("fragment_type", 0));
        // The about row starts a new activity with fragment_type 105, and starting that intent
        // must show AboutFragment.
        assertTrue(UserScreens.current(start(AboutMeManageActivity.class, about)) instanceof AboutFragment);

        // Kept before logout, so the server-side removal can be checked by value.
        String sid = ConfigAccess.getUserConfig().getSid();
        screen.findViewById(R.id.text_logout).performClick();
        View dialog = UserScreens.dialog(activity);
        assertFalse(text(dialog, R.id.btn_confirm).isEmpty());
        assertFalse(text(dialog, R.id.btn_cancel).isEmpty());
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertFalse(ConfigAccess.getUserConfig().isLoggedIn());
        // After logout the logout row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.text_logout).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The session removal reaches TestServer only after pending work runs, so it is polled.
        waitFor("the logout", () -> TestServer.held("sessions", "13800000001").stream().noneMatch(s -> sid.equals(s.get("sid"))));
    }

    /** A signed-in user taps logout and turns the phone while the confirm dialog is up: it comes back with its texts over one settings screen. */
    @Test
    public void logoutDialogAfterRotation() {
        // Built through a controller, so the same activity can be recreated later.
        ActivityController<AboutMeManageActivity> controller = Robolectric.buildActivity(AboutMeManageActivity.class, UserScreens.type(106)).setup();
        idle();
        controller.get().getWindow().getDecorView().findViewById(R.id.text_logout).performClick();
        // Waits for the dialog, so it exists when the activity is recreated.
        UserScreens.dialog(controller.get());
        controller.recreate();
        idle();
        AboutMeManageActivity activity = controller.get();
        View dialog = UserScreens.dialog(activity);
        assertEquals("您确定要退出吗？", text(dialog, R.id.text_main));
        assertEquals("确定", text(dialog, R.id.btn_confirm));
        assertEquals("取消", text(dialog, R.id.btn_cancel));
        // Counting text_logout over the whole window would catch a settings screen added a second
        // time on recreation.
        assertEquals(1, Screens.views(activity.getWindow().getDecorView(), v -> v.getId() == R.id.text_logout).size());
    }
}
