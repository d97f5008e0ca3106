package cn.brasatra.app.ask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

import cn.brasatra.app.TestServer;

/** Test helper, not a test: waits for the screen and reads what it shows. */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the replacement server on its seed, logged out (TestServer.reset()), and gives the device
     * an id (null under Robolectric).
     */
    public static void startServer() {
        TestServer.start();
        TestServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Runs the main looper (and frames) until the condition holds; network answers arrive on rx io threads. */
    public static void waitFor(String what, Supplier<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.get()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Clicks like a user: ButterKnife's click listeners take no second click until the looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, v -> v instanceof TextView && v.isShown())) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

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
