package cn.brasatra.app.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.Md5Util;

/**
 * Test helper, not a test: starts the account screens the way the program does, waits for the
 * server's answers on the main looper, and signs a seed user in.
 */
final class UserScreens {

    private UserScreens() {
    }

    /**
     * Starts the replacement server afresh and forgets who was signed in (TestServer.reset()). The
     * device id is made from ANDROID_ID, which Robolectric leaves null.
     */
    static void freshServer() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        TestServer.start();
        TestServer.reset();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Idles the main looper until the condition holds (network answers come on rx io threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs a seed user in through /user/login and stores the session as the login screen does. */
    static void signIn(String mobile, String password) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("mobile", mobile);
        params.put("password", Md5Util.digestLowerHex(password + "YOUR_PASSWORD_SALT"));
        ResponseResult<LoginResult> result = ApiClient.getInstance().getShopApi().loginUser(params).toBlocking().first();
        UserConfig config = ConfigAccess.getUserConfig();
        config.setSid(result.result.sid);
        config.setUid(result.result.uid);
        config.setNickName(result.result.nickname);
        config.setMobileLogin(true);
    }

    /** Types one character at a time, as the input widgets' watchers expect. */
    static void typeIn(View field, String text) {
        for (char c : text.toCharArray()) {
            ((android.widget.EditText) field).append(String.valueOf(c));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Fragment current(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        return fragment;
    }

    /** The confirm dialog shown by util/DialogUtil, once it is on screen. */
    static View dialog(FragmentActivity activity) {
        waitFor("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag(
                cn.brasatra.app.base.dialog.NormalDialogFragment.TAG) != null);
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(cn.brasatra.app.base.dialog.NormalDialogFragment.TAG);
        return dialog.getView();
    }

    /** The content of a popup window a screen keeps in a field (popups are not in the activity's views). */
    static View popup(Object screen, String field) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            android.widget.PopupWindow popup = (android.widget.PopupWindow) f.get(screen);
            assertNotNull(field + " is not shown", popup);
            idle();
            return popup.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent type(int fragmentType) {
        return new Intent().putExtra("fragment_type", fragmentType);
    }
}
