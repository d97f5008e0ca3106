package cn.brasatra.util;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** The Weibo token of the signed-in user, as the Weibo SDK keeps it. */
public class ConfigProvider {
	public static Oauth2AccessToken readAccessToken(Context context) {
		return new Oauth2AccessToken();
	}

	public static Oauth2AccessToken get(Context context) {
		return readAccessToken(context);
	}
}
