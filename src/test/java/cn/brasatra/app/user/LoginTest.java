/*
 * Drives the login screen under Robolectric against TestServer and checks what each path leaves
 * behind in ConfigAccess and in the records the server holds. The phoneLogin helper opens the
 * phone form, fills it and submits it. Each test then waits for the outcome, either the activity
 * finishing or a toast appearing, because results show up only after pending work runs. Social
 * sign-in depends on the profile handed to UMShareAPI.setProfileForTest: with none the sign-in is
 * cancelled, and with one it creates a server user.
 */
package cn.brasatra.app.user;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.waitFor;
import static cn.brasatra.app.user.UserScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.user.userLogin.PhoneLoginFragment;

import com.umeng.socialize.UMShareAPI;

/** Log in by phone and password, a wrong password refused, social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Clears held records and any social profile set by an earlier test, so nothing carries
        // over between tests.
        TestServer.reset();
        UMShareAPI.setProfileForTest(null);
    }

    /**
     * Returns right after tapping login without waiting, so each test chooses which outcome to
     * wait for.
     */
    private LoginActivity phoneLogin(String mobile, String password) {
        LoginActivity activity = start(LoginActivity.class, new Intent().putExtra("mobile_login", false));
        activity.findViewById(R.id.btn_phone_login).performClick();
        // Lets the fragment switch caused by the click take effect before the current fragment is
        // checked.
        idle();
        assertTrue(UserScreens.current(activity) instanceof PhoneLoginFragment);
        ((EditText) activity.findViewById(R.id.edit_input_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edit_input_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void phoneLoginStoresTheSessionAndFinishesWithOk() {
        // The number is typed with spaces, while the lookups below use 13800000001, so this test
        // relies on the login sending the digits alone.
        LoginActivity activity = phoneLogin("138 0000 0001", "123456");
        // Finishing with RESULT_OK is the sign that the login succeeded.
        waitFor("login", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String sid = ConfigAccess.getUserConfig().getSid();
        List<Map<String, Object>> sessions = TestServer.held("sessions", "13800000001");
        // The newest held session for the number must carry the sid the app stored.
        assertEquals(sid, sessions.get(sessions.size() - 1).get("sid"));
        assertEquals(TestServer.held("users", "13800000001").get(0).get("uid"), ConfigAccess.getUserConfig().getUid());
        // The hometown arrives only after the separate profile fetch, so it is polled for rather
        // than asserted at once.
        waitFor("the profile of /user/getInfo", () -> "510100".equals(ConfigAccess.getUserConfig().getHometown()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // Right number, wrong password: the refusal shows only as a toast, the screen stays open
        // and nobody is logged in.
        LoginActivity activity = phoneLogin("13800000001", "654321");
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(ConfigAccess.getUserConfig().isLoggedIn());
    }

    @Test
    public void socialSignInIsCancelledByDefaultAndSendsTheProfileWhenGiven() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.findViewById(R.id.btn_wx_login).performClick();
        // setUp cleared the test profile, so this first tap ends cancelled and the screen stays.
        waitFor("the cancel", () -> "第三方登录被取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-7");
        profile.put("unionid", "wx-union-7");
        profile.put("screen_name", "小厨");
        profile.put("gender", "女");
        profile.put("profile_image_url", "http://example.invalid/wx7.png");
        // The same button again, now with a profile supplied, so the sign-in goes through and the
        // screen finishes.
        UMShareAPI.setProfileForTest(profile);
        activity.findViewById(R.id.btn_wx_login).performClick();
        waitFor("social login", activity::isFinishing);

        Map<String, Object> user = null;
        // A null key lists every held user, and the loop keeps the last one whose social field is
        // the openid prefixed with weixin:. If none matches, user stays null and the next line
        // fails.
        for (Map<String, Object> u : TestServer.held("users", null)) {
            if ("weixin:wx-open-7".equals(u.get("social"))) {
                user = u;
            }
        }
        assertEquals("http://example.invalid/wx7.png", user.get("avatar"));
        assertEquals("小厨", user.get("nickname"));
        // The profile's gender 女 is held as code 2.
        assertEquals("2", user.get("gender"));
        // The new user carries this device's wid, and that wid must not be empty.
        assertEquals(ConfigAccess.getDeviceConfig().getWid(), user.get("wid"));
        assertFalse(ConfigAccess.getDeviceConfig().getWid().isEmpty());
        assertEquals(user.get("uid"), ConfigAccess.getUserConfig().getUid());
    }
}
