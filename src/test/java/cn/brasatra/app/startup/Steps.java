package cn.brasatra.app.startup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

/** Test helper, not a test: steps the start-up and homepage tests share. */
public final class Steps {

    private Steps() {
    }

    /**
     * After TestServer.reset() (which forgets the config singletons), gives the device an id, so each
     * test starts on a new install (first start, logged out, a device id).
     */
    public static void newInstall() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Runs the main looper until the value is there (server answers come on rx io threads). */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 400; i++) {
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Clicks as a user does: the click, then what it posts (ButterKnife re-enables clicks by a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in by phone through the program's own call and stores the session as the login screen does. */
    public static void login(String mobile, String password) throws Exception {
        final ResponseResult<?>[] answer = new ResponseResult<?>[1];
        new UserServiceImpl().loginByMobile(mobile, password, new Subscriber<ResponseResult<LoginResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(ResponseResult<LoginResult> result) {
                answer[0] = result;
            }
        });
        LoginResult result = (LoginResult) waitFor(() -> answer[0]).result;
        UserConfig user = ConfigAccess.getUserConfig();
        user.setSid(result.sid);
        user.setUid(result.uid);
        user.setNickName(result.nickname);
        user.setAvatar(result.avatar);
        user.setGender(result.gender);
        user.setMobileLogin(true);
    }

    /** The main screen as the launcher path opens it, showing the tab at this index. */
    public static MainActivity mainOnTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
