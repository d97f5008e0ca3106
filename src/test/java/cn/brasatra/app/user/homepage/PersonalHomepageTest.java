/*
 * Drives the fourth bottom tab of MainActivity under Robolectric against a freshly reset
 * TestServer. Logged out, it checks that the nickname block is hidden, that the login prompt is
 * shown and that the login button starts LoginActivity. Logged in, it waits for the profile text
 * and checks the unread count and the tab's red dot. It then walks the cover picker end to end:
 * the popup, the album pick intent, a generated PNG served through the shadow content resolver,
 * the delivered result, and finally a poll of the stored user row until its cover field holds an
 * upload URL.
 */
package cn.brasatra.app.user.homepage;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.signIn;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.startup.Steps;

/** The "me" tab, logged out and logged in (profile, unread notices, new cover). */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageTest {

    /**
     * Used both to sign in and as the key under which TestServer.held returns this account's
     * stored rows.
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void newInstall() {
        // Reset is the only setup here, so the logged-out test relies on it leaving nobody signed
        // in and no rows from an earlier test.
        TestServer.reset();
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        // Index 3 is the fourth tab, the same index whose tab indicator later carries the red dot.
        MainActivity main = Steps.mainOnTab(3);
        assertEquals(View.GONE, main.findViewById(R.id.layout_nick_and_place).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_login_prompt).getVisibility());
        // The click only records the start in the shadow activity, and getNextStartedActivity pops
        // that recorded intent, so a second call would not return it again.
        click(main.findViewById(R.id.btn_login));
        assertEquals("cn.brasatra.app.content.user.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheTabShowsTheProfileAndUnreadNoticesAndSavesANewCover() {
        // Signed in before the main screen is built, so the tab loads this account's profile and
        // notices when it is created.
        signIn(MOBILE, "123456");
        MainActivity main = Steps.mainOnTab(3);
        TextView nickname = main.findViewById(R.id.text_nickname);
        TextView slogan = main.findViewById(R.id.text_slogan);
        // Polls until both texts match, because the profile arrives asynchronously; asserting at
        // once would read the layout's initial text.
        waitFor("the profile from /user/getInfo", () -> "小厨娘".equals(nickname.getText().toString())
                && "下班后的厨房是我的小天地".equals(slogan.getText().toString()));
        TextView unread = main.findViewById(R.id.text_unread_count);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The red point lives on the tab indicator, not inside the page, so it is reached through
        // the FragmentTabHost's TabWidget at the same index 3.
        View dot = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget()
                .getChildTabViewAt(3).findViewById(R.id.img_red_point);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // the cover: the picture popup, the album, its answer, then /media/images and /user/update
        click(main.findViewById(R.id.layout_set_background));
        // Robolectric tracks popup windows on the application shadow, not on the activity;
        // getLatestPopupWindow returns the one this click just showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_select_album));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The shadow content resolver has no media store, so the picked Uri is backed by a real
        // 8x8 PNG registered before receiveResult, which delivers the result straight to
        // onActivityResult.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        // The lambda yields null until the stored cover contains /upload/, and the non-null string
        // it finally returns becomes cover.
        String cover = waitFor("the cover", () -> {
            Object saved = TestServer.held("users", MOBILE).get(0).get("backgroud");
            return String.valueOf(saved).contains("/upload/") ? String.valueOf(saved) : null;
        });
        // Checks that the upload went to the cover field only: the avatar stays without an upload
        // path.
        assertFalse(String.valueOf(TestServer.held("users", MOBILE).get(0).get("avatar")).contains("/upload/"));
        assertTrue(cover.startsWith("http"));
        // Drains pending main-looper work, so the screen has applied the new cover before the
        // set-cover hint is checked as GONE.
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.text_set_cover).getVisibility());
    }
}
