/*
 * Routes Sina Weibo sign-in and sharing through the share SDK. login fetches the platform info,
 * saves the token with an absolute expiry time, and hands back a UserBrasaTra. Every share goes
 * through share, which builds one ShareAction. postStatus maps the outcome onto a Weibo
 * RequestListener, while shareMessage and shareToWeibo store it in the static lastResponse. The
 * IWeiboShareAPI returned by getShareApi hands that stored result to a Weibo response handler once
 * and then clears it.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import cn.brasatra.api.ResultCallback;
import cn.brasatra.dao.UserBrasaTra;

/**
 * Sina Weibo sign-in and sharing of the old screens, through the share SDK the program uses. Sign-in
 * keeps the token (prefs "cn_brasatra_sina", read by ConfigProvider) and hands the callback a
 * UserBrasaTra of platform "sina".
 */
public class SinaLogin {
	/** The result of the last share, until WBEntryActivity takes it (errCode 0 done, 1 cancelled, 2 failed). */
	private static BaseResponse lastResponse;

	private final Activity activity;
	private final ResultCallback callback;

	/** The token is the SDK's; the share SDK keeps its own session. */
	private SinaLogin(Activity activity, Oauth2AccessToken token, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public static SinaLogin create(Activity activity, Oauth2AccessToken token, ResultCallback callback) {
		return new SinaLogin(activity, token, callback);
	}

	/**
	 * Builds a new object on every call, exactly as create does; nothing is shared between calls.
	 * createShareApi likewise just delegates to getShareApi.
	 */
	public static SinaLogin getInstance(Activity activity, Oauth2AccessToken token, ResultCallback callback) {
		return create(activity, token, callback);
	}

	public static IWeiboShareAPI getShareApi(final Activity activity) {
		return new IWeiboShareAPI() {
			@Override
			public boolean isWeiboAppInstalled() {
				return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA);
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				// Returns false when no result is waiting. The field is cleared before the handler
				// runs, so each stored result is delivered at most once.
				if (lastResponse == null) {
					return false;
				}
				BaseResponse result = lastResponse;
				lastResponse = null;
				response.onResponse(result);
				return true;
			}
		};
	}

	public static IWeiboShareAPI createShareApi(Activity activity) {
		return getShareApi(activity);
	}

	public void login() {
		UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, new UMAuthListener() {
			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				// Stores expires_at as now plus expires_in seconds times 1000; for example,
				// expires_in "7200" at time T gives T + 7,200,000 ms.
				activity.getSharedPreferences("cn_brasatra_sina", Context.MODE_PRIVATE).edit()
						.putString("access_token", data.get("access_token")).putLong("expires_at", System.currentTimeMillis()
								+ Long.parseLong(data.get("expires_in")) * 1000).apply();
				UserBrasaTra user = new UserBrasaTra();
				user.setPlatform("sina");
				user.setUser_id(data.get("uid"));
				user.setName(data.get("screen_name"));
				user.setAvatar(data.get("profile_image_url"));
				callback.onSuccess(user);
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				callback.onFailure(t);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				callback.onFailure("取消登录");
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every result to the share SDK so its pending auth and share callbacks can fire,
		// and returns true for any request code.
		UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
		return true;
	}

	/** Posts a status with a picture on the signed-in account. */
	public void postStatus(String text, Bitmap bitmap, final RequestListener listener) {
		share(text, null, null, bitmap, new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				// Success passes an empty response string; error and cancel both raise a
				// WeiboException without a message, so the listener cannot tell them apart.
				listener.onComplete("");
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				listener.onWeiboException(new WeiboException());
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				listener.onWeiboException(new WeiboException());
			}
		});
	}

	/** Shares through the Weibo app; the result reaches WBEntryActivity. */
	public void shareMessage(Activity activity, IWeiboShareAPI api, String text, String title, Bitmap bitmap) {
		share(text, title, null, bitmap, keepResult());
	}

	public void shareToWeibo(IWeiboShareAPI api, String text, String url, Bitmap bitmap) {
		share(text, null, url, bitmap, keepResult());
	}

	/**
	 * The text is always set, while title, url and bitmap are each added only when not null; the
	 * platform is always SINA.
	 */
	private void share(String text, String title, String url, Bitmap bitmap, UMShareListener listener) {
		ShareAction action = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(text);
		if (title != null) {
			action.withTitle(title);
		}
		if (url != null) {
			action.withTargetUrl(url);
		}
		if (bitmap != null) {
			action.withMedia(new UMImage(activity, bitmap));
		}
		action.setCallback(listener).share();
	}

	/**
	 * Each call returns a new listener, but all of them write the same static field, so a later
	 * share's result replaces an earlier one that has not been taken yet.
	 */
	private static UMShareListener keepResult() {
		return new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				keep(0, null);
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				keep(2, String.valueOf(t));
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				keep(1, null);
			}
		};
	}

	/**
	 * A new BaseResponse replaces any previous one; only a failure carries a message, the
	 * Throwable's string form.
	 */
	private static void keep(int code, String message) {
		lastResponse = new BaseResponse();
		lastResponse.errCode = code;
		lastResponse.errMsg = message;
	}
}
