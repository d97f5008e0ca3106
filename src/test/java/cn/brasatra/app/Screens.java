package cn.brasatra.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import rx.observers.Subscribers;

/** Test helper, not a test: waits for the screens, taps, reads what they show, signs a seed user in. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the value is there, not null nor false (server answers come on rx io threads). */
    public static <T> T waitFor(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
        T v;
        while ((v = value.get()) == null || Boolean.FALSE.equals(v)) {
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
        return v;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /**
     * A tap, a frame after the last one: ButterKnife's listeners take one click per frame and turn
     * clicks back on from a message that Robolectric does not always run between taps.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    /** Signs a seed user in through the program's own call and keeps the session as the login screen does. */
    public static void signIn(String mobile, String password) {
        LoginResult[] result = new LoginResult[1];
        new UserServiceImpl().loginByMobile(mobile, password, Subscribers.create((ResponseResult<LoginResult> r) -> result[0] = r.result));
        waitFor("the login", () -> result[0]);
        UserConfig user = ConfigAccess.getUserConfig();
        user.setSid(result[0].sid);
        user.setUid(result[0].uid);
        user.setNickName(result[0].nickname);
        user.setAvatar(result[0].avatar);
        user.setGender(result[0].gender);
        user.setMobileLogin(true);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, v -> v instanceof TextView && v.isShown())) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The views under root (root too) that pass the test, in layout order. */
    public static List<View> views(View root, Predicate<View> which) {
        List<View> out = new ArrayList<>();
        if (which.test(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), which));
            }
        }
        return out;
    }

    /** The first view under root whose tag passes the test. */
    public static View tagged(View root, Predicate<Object> tag) {
        List<View> found = views(root, v -> v.getTag() != null && tag.test(v.getTag()));
        if (found.isEmpty()) {
            fail("no view with such a tag");
        }
        return found.get(0);
    }
}
