/*
 * Builds social share actions from a SocialShareBean and runs OAuth authorization through the
 * share SDK. buildShareAction fills in the platform, an optional title and text, a target URL and
 * an image converted by toUMImage. It then attaches a listener that shows a toast for the outcome
 * and returns the action without starting it. authorize starts verification and records the
 * outcome in a static flag shared by all calls.
 */
package cn.brasatra.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.ui.bean.SocialShareBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.Map;

public class ShareUtil {

    private final static String logTag = LogUtil.tagFor(ShareUtil.class);

    public static ShareAction buildShareAction(final BaseActivity activity, SocialShareBean bean) {
        final ShareAction action = new ShareAction(activity);
        action.setPlatform(bean.platForm);
        if (!TextUtils.isEmpty(bean.shareTitle)) {
            action.withTitle(bean.shareTitle);
        }
        if (!TextUtils.isEmpty(bean.shareContent)) {
            action.withText(bean.shareContent);
        }
        // A missing shareUrl is replaced with an empty target URL rather than left unset.
        if (!TextUtils.isEmpty(bean.shareUrl)) {
            action.withTargetUrl(bean.shareUrl);
        } else {
            action.withTargetUrl("");
        }
        // Without a mediaObj, the default_share resource id is boxed to an Integer and takes the
        // resource branch of toUMImage.
        if (bean.mediaObj != null) {
            action.withMedia(toUMImage(activity, bean.mediaObj));
        } else {
            action.withMedia(toUMImage(activity, R.drawable.default_share));
        }
        // The toasts read "share succeeded", "share failed" and "share cancelled".
        action.setCallback(new UMShareListener() {

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showToast(activity , "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast(activity , "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast(activity , "分享取消");
            }
        });
        return action;
    }

    /**
     * Chooses the image source by runtime type: Bitmap, byte array, File, Integer resource id or
     * String. Any other type, or null, yields null.
     */
    private static UMImage toUMImage(Context context, Object obj) {
        UMImage image = null;
        if (obj != null) {
            if (obj instanceof Bitmap) {
                image = new UMImage(context, (Bitmap) obj);
            } else if (obj instanceof byte[]) {
                image = new UMImage(context, (byte[]) obj);
            } else if (obj instanceof File) {
                image = new UMImage(context, (File) obj);
            } else if (obj instanceof Integer) {
                image = new UMImage(context, (int) obj);
            } else if (obj instanceof String) {
                image = new UMImage(context, (String) obj);
            }
        }
        return image;
    }

    /**
     * Shared across all authorize calls and written only by the listener callbacks.
     */
    private static boolean authorized = false;

    /**
     * Returns authorized as it stands when doOauthVerify returns. The listener sets it to true on
     * completion and false on error or cancel, each time with a toast taken from string resources.
     */
    public static boolean authorize(final BaseActivity activity, final SHARE_MEDIA media) {
        UMShareAPI.get(activity).doOauthVerify(activity, media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                authorized = true;
                ToastUtil.showToast(activity, activity.getString(R.string.authorization_success));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                authorized = false;
                ToastUtil.showToast(activity, activity.getString(R.string.authorization_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                authorized = false;
                ToastUtil.showToast(activity, activity.getString(R.string.authorization_cancel));
            }
        });
        return authorized;
    }
}
