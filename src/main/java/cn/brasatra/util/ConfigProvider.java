package cn.brasatra.util;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** The Weibo token of the signed-in user, kept in prefs "cn_brasatra_sina" by SinaLogin. */
public class ConfigProvider {
	public static Oauth2AccessToken readAccessToken(Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("cn_brasatra_sina", Context.MODE_PRIVATE);
		// the token keeps the time it expires at; the SDK's token takes the seconds left
		return new Oauth2AccessToken(prefs.getString("access_token", null),
				String.valueOf((prefs.getLong("expires_at", 0) - System.currentTimeMillis()) / 1000));
	}

	public static Oauth2AccessToken get(Context context) {
		return readAccessToken(context);
	}
}
