/*
 * Wraps the share SDK's QQ calls behind a ResultCallback. login runs OAuth, saves uid, token and
 * expiry to preferences, and passes the raw result map to the callback from create.
 * requestUserInfo fetches the profile and maps it into a UserBrasaTra. In both methods errors
 * reach onFailure as the Throwable, and a cancel reaches it as a message string.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import cn.brasatra.api.ResultCallback;
import cn.brasatra.dao.UserBrasaTra;

/**
 * QQ sign-in of the old screens, through the share SDK the program uses. The session is kept in prefs
 * "cn_brasatra_txqq" (uid, access_token, expires_in); the profile comes as a UserBrasaTra of platform "qzone".
 */
public class QqLogin {
	private final Activity activity;
	private final ResultCallback callback;

	private QqLogin(Activity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public static QqLogin create(Activity activity, ResultCallback callback) {
		return new QqLogin(activity, callback);
	}

	public void login() {
		UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				// A missing or non-numeric expires_in (parseLong also throws on null) is stored as
				// 0 instead of failing the sign-in.
				long expires;
				try {
					expires = Long.parseLong(data.get("expires_in"));
				} catch (Exception e) {
					expires = 0L;
				}
				// apply updates the in-memory preferences at once and writes to disk in the
				// background, so the callback below already sees the new values.
				activity.getSharedPreferences("cn_brasatra_txqq", Context.MODE_PRIVATE).edit()
						.putString("uid", data.get("uid")).putString("access_token", data.get("access_token"))
						.putLong("expires_in", expires).apply();
				callback.onSuccess(data);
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

	/**
	 * Reports to the callback passed here, not the one from create, so the profile request can go
	 * to a different listener.
	 */
	public void requestUserInfo(final ResultCallback userCallback) {
		UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				UserBrasaTra user = new UserBrasaTra();
				user.setPlatform("qzone");
				user.setUser_id(data.get("uid"));
				user.setName(data.get("screen_name"));
				user.setAvatar(data.get("profile_image_url"));
				userCallback.onSuccess(user);
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				userCallback.onFailure(t);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				userCallback.onFailure("取消登录");
			}
		});
	}
}
