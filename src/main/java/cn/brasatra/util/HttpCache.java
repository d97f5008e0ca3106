package cn.brasatra.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brasatra.app.MyApplication;

/** Raw JSON answers kept by request URL, with the time they were written (prefs "http_cache"). */
public class HttpCache {
	/** How long an answer counts as fresh when a reader checks its age. */
	public static final long EXPIRY = 10 * 60 * 1000L;

	private static SharedPreferences prefs() {
		return MyApplication.getAppContext().getSharedPreferences("http_cache", Context.MODE_PRIVATE);
	}

	public static void write(String json, String url) {
		prefs().edit().putString(url, json).putLong(url + "#time", System.currentTimeMillis()).apply();
	}

	public static void put(String json, String url) {
		write(json, url);
	}

	/** The cached answer, or null; with checkTime also null once it is older than maxAge ms. */
	public static String get(Context ctx, String url, boolean checkTime, long maxAge) {
		SharedPreferences prefs = prefs();
		if (checkTime && System.currentTimeMillis() - prefs.getLong(url + "#time", 0) > maxAge) {
			return null;
		}
		return prefs.getString(url, null);
	}

	public static String read(Context ctx, String url, boolean checkTime) {
		return get(ctx, url, checkTime, EXPIRY);
	}

	public static String readWithExpiry(Context ctx, String url, boolean checkTime) {
		return read(ctx, url, checkTime);
	}

	/** A fresh cached answer, or null. */
	public static String read(Context ctx, String url) {
		return read(ctx, url, true);
	}

	public static String get(Context ctx, String url) {
		return read(ctx, url, true);
	}
}
