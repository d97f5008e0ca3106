// Stand-in for the Umeng share SDK's sign-in entry (not served by any registry): no platform app is
// installed and every sign-in ends in onCancel, on the main thread, unless a test has set a profile.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    // Action codes handed to UMAuthListener.
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private static Map<String, String> testProfile;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * For tests only: later sign-ins complete with this profile; null (the default) makes them end
     * in onCancel again.
     */
    public static void setProfileForTest(Map<String, String> profile) {
        testProfile = profile;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_AUTHORIZE, listener);
    }

    /** No authorization is ever kept, so there is nothing to delete (the app passes no listener). */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    private void signIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> profile = testProfile == null ? null : new HashMap<String, String>(testProfile);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (profile != null) {
                    listener.onComplete(platform, action, profile);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }
}
