// Stand-in for the Umeng share SDK's share request (not served by any registry): sends nothing; every
// share ends in onCancel, on the main thread, unless a test has set another outcome.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static boolean testSuccess;
    private static Throwable testError;

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /**
     * For tests only: success makes later shares end in onResult, else a non-null error in
     * onError; (false, null), the default, makes them end in onCancel again.
     */
    public static void setOutcomeForTest(boolean success, Throwable error) {
        testSuccess = success;
        testError = error;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener target = listener;
        final SHARE_MEDIA media = platform;
        final boolean success = testSuccess;
        final Throwable error = testError;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    target.onResult(media);
                } else if (error != null) {
                    target.onError(media, error);
                } else {
                    target.onCancel(media);
                }
            }
        });
    }
}
