package cn.brasatra.app.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.Md5Util;

/**
 * Test helper, not a test: starts the video screens the way the program does (VideoManageActivity
 * with the extras of VideoManageActivity.startVideo), waits for the server's answers on the main
 * looper, signs a seed user in, and plays the role of the device for the player's surface.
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
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TestServer.start();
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Lets the given time pass on the main looper (and the players' clocks). */
    static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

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

    /** Signs a seed user in through the program's own /user/login call, as the login screen does. */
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

    /** The surfaces of the shown SurfaceViews are created, as the window does on a device. */
    static void createSurfaces(Activity activity) {
        waitFor("the player's surface", () -> all(activity.getWindow().getDecorView()).stream().anyMatch(v -> v instanceof SurfaceView));
        for (View view : all(activity.getWindow().getDecorView())) {
            if (view instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
        idle();
    }

    static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /** The shown views with this id, in layout order. */
    static List<View> withId(View root, int id) {
        List<View> views = new ArrayList<>();
        for (View view : all(root)) {
            if (view.getId() == id && view.isShown()) {
                views.add(view);
            }
        }
        return views;
    }

    /** The shown view with this id whose text, or whose row's text, contains the given text. */
    static View find(View root, int id, String text) {
        for (View view : withId(root, id)) {
            for (View inner : all(view)) {
                if (inner instanceof TextView && ((TextView) inner).getText().toString().contains(text)) {
                    return view;
                }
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

    /** Rows the server holds under this name for the seed user. */
    static List<Map<String, Object>> held(String name, String mobile) {
        return TestServer.held(name, mobile);
    }

    /**
     * A tap, a frame after the last one: ButterKnife's listeners take one click per frame and turn
     * clicks back on from a message that Robolectric does not always run between taps.
     */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
