package cn.brasatra.app.video;

import static cn.brasatra.app.Screens.idle;
import static cn.brasatra.app.Screens.views;
import static cn.brasatra.app.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.brasatra.app.TestServer;

/**
 * Test helper, not a test: starts the video screens the way the program does (VideoManageActivity
 * with the extras of VideoManageActivity.startVideo), finds their views, and plays the role of the
 * device for the player's surface.
 */
final class VideoScreens {

    static final String MANAGE = "cn.brasatra.app.content.video.VideoManageActivity";
    static final String PLAYER = "cn.brasatra.app.content.video.playvideo.PlayerActivity";
    static final String LOGIN = "cn.brasatra.app.content.user.LoginActivity";

    private VideoScreens() {
    }

    /** Fresh seed, nobody signed in, on Wi-Fi (the inline player plays at once there). */
    static void freshServer() {
        Context app = RuntimeEnvironment.getApplication();
        TestServer.reset();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The extras TipFragment, DiscoverFragment and the search results pass. */
    static Intent videoIntent(String id, boolean isCategoryId, String pageType) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), MANAGE)
                .putExtra(isCategoryId ? "categoryId" : "videoId", id).putExtra("pageType", pageType);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given time pass on the main looper (and the players' clocks). */
    static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** The surfaces of the shown SurfaceViews are created, as the window does on a device. */
    static void createSurfaces(Activity activity) {
        waitFor("the player's surface", () -> !views(root(activity), v -> v instanceof SurfaceView).isEmpty());
        for (View view : views(root(activity), v -> v instanceof SurfaceView)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        idle();
    }

    /** The shown views with this id, in layout order. */
    static List<View> withId(View root, int id) {
        return views(root, v -> v.getId() == id && v.isShown());
    }

    /** The shown view with this id whose text, or whose row's text, contains the given text. */
    static View find(View root, int id, String text) {
        for (View view : withId(root, id)) {
            if (!views(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)).isEmpty()) {
                return view;
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        List<View> views = withId(root, id);
        return views.isEmpty() ? null : ((TextView) views.get(0)).getText().toString();
    }

    static Object field(Object target, String name) {
        try {
            Class<?> type = target.getClass();
            while (true) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw new IllegalStateException(name);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
