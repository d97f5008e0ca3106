/*
 * Exercises account creation and password reset from the phone login form against TestServer.
 * fillIn holds the shared path: open the form, follow a link to the target fragment, type the
 * number, request an SMS code and poll the server for the code it issued. It then types that code
 * and a password, submits, and waits for the activity to finish with RESULT_OK. Afterwards the
 * held user's password must equal the lower-hex MD5 of the password followed by a fixed salt, and
 * the logged-in uid must match. One test sets the number in a single change instead of typing it.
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

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.user.findPassword.FindPasswordFragment;
import cn.brasatra.app.content.user.userRegister.RegisterFragment;
import cn.brasatra.app.util.Md5Util;

/** Register by phone, and find a password; both end logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndFindPasswordTest {

    @Before
    public void setUp() {
        // Starts each test on a reset server, so registered numbers and codes from earlier tests
        // are gone.
        TestServer.reset();
    }

    /** From the phone login screen: the link, the number, the SMS code the server sent, a password. */
    private LoginActivity fillIn(int link, Class<?> screen, String mobile, String password) {
        LoginActivity activity = start(LoginActivity.class, new Intent().putExtra("mobile_login", false));
        activity.findViewById(R.id.btn_phone_login).performClick();
        idle();
        activity.findViewById(link).performClick();
        idle();
        // The link click has to land on the expected fragment, register or find-password, before
        // anything is typed.
        assertTrue(screen.isInstance(UserScreens.current(activity)));
        // Typed one character at a time, and the number alone must be enough to enable the SMS
        // button.
        UserScreens.typeIn(activity.findViewById(R.id.edit_input_phone), mobile);
        assertTrue(activity.findViewById(R.id.btn_get_sms_code).isEnabled());
        activity.findViewById(R.id.btn_get_sms_code).performClick();
        // smsCode throws IllegalStateException until a code has been issued for the number, so the
        // poll treats that as not yet.
        waitFor("the SMS code", () -> {
            try {
                return TestServer.smsCode(mobile) != null;
            } catch (IllegalStateException notYet) {
                return false;
            }
        });
        UserScreens.typeIn(activity.findViewById(R.id.edit_input_code), TestServer.smsCode(mobile));
        UserScreens.typeIn(activity.findViewById(R.id.edit_input_password), password);
        // btn_action submits the form on either screen.
        activity.findViewById(R.id.btn_action).performClick();
        waitFor("the account", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    @Test
    public void registerAFreeNumberThenLogIn() {
        // 13900000009 has no account beforehand, so this run creates one.
        fillIn(R.id.text_register, RegisterFragment.class, "13900000009", "pass99");
        List<Map<String, Object>> users = TestServer.held("users", "13900000009");
        // The expected hash is built the same way: the password plus the salt string, MD5, lower
        // hex.
        assertEquals(Md5Util.digestLowerHex("pass99YOUR_PASSWORD_SALT"), users.get(0).get("password"));
        assertEquals(users.get(0).get("uid"), ConfigAccess.getUserConfig().getUid());
        // A held session shows the new account is also logged in.
        assertFalse(TestServer.held("sessions", "13900000009").isEmpty());
    }

    /** On the register screen the user pastes a whole number at once; the SMS code button must enable and the number register. */
    @Test
    public void aPastedNumberGetsTheSmsCodeAndRegisters() {
        LoginActivity activity = start(LoginActivity.class, new Intent().putExtra("mobile_login", false));
        activity.findViewById(R.id.btn_phone_login).performClick();
        idle();
        activity.findViewById(R.id.text_register).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edit_input_phone)).setText("13900000009");
        assertTrue(activity.findViewById(R.id.btn_get_sms_code).isEnabled());
        activity.findViewById(R.id.btn_get_sms_code).performClick();
        waitFor("the SMS code", () -> {
            try {
                return TestServer.smsCode("13900000009") != null;
            } catch (IllegalStateException notYet) {
                return false;
            }
        });
        UserScreens.typeIn(activity.findViewById(R.id.edit_input_code), TestServer.smsCode("13900000009"));
        UserScreens.typeIn(activity.findViewById(R.id.edit_input_password), "pass99");
        activity.findViewById(R.id.btn_action).performClick();
        waitFor("the account", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(TestServer.held("users", "13900000009").isEmpty());
    }

    @Test
    public void findPasswordOfAKnownNumberResetsItAndLogsIn() {
        // 13800000003 already has an account, so its held password must become the hash of newpw1,
        // and that user must be logged in.
        fillIn(R.id.text_find_password, FindPasswordFragment.class, "13800000003", "newpw1");
        Map<String, Object> user = TestServer.held("users", "13800000003").get(0);
        assertEquals(Md5Util.digestLowerHex("newpw1YOUR_PASSWORD_SALT"), user.get("password"));
        assertEquals(user.get("uid"), ConfigAccess.getUserConfig().getUid());
    }
}
