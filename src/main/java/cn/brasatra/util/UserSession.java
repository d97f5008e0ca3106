/*
 * Keeps the signed-in UserBrasaTra in a static field mirrored in the "brasatraUser" prefs. save
 * writes every field and the object, getUser serves the cached object or falls back to reload,
 * which rebuilds it from the prefs, and clear empties both. The cache lasts only as long as the
 * process, so a new process depends on what save wrote.
 */
package cn.brasatra.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brasatra.dao.UserBrasaTra;

/** The signed-in user of the old screens, kept in prefs "brasatraUser" and read back by reload. */
public class UserSession {
	private static UserBrasaTra user;

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("brasatraUser", Context.MODE_PRIVATE);
	}

	public static void save(Context context, UserBrasaTra u) {
		prefs(context).edit().putString("uid", u.getUid()).putString("name", u.getName())
				.putString("avatar", u.getAvatar()).putString("gender", u.getGender())
				.putString("birthday", u.getBirthday()).putString("platform", u.getPlatform())
				.putString("user_id", u.getUser_id()).putString("access", u.getAccess()).apply();
		// Marks the user as not signed out in a separate "setting" prefs file, which clear does
		// not touch.
		context.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("isuserout", "false").apply();
		user = u;
	}

	/** Reads the user again from the prefs; null when nobody is signed in. */
	public static UserBrasaTra reload(Context context) {
		SharedPreferences prefs = prefs(context);
		// A missing uid means nobody is signed in, and the cached user is dropped to match.
		if (prefs.getString("uid", null) == null) {
			user = null;
			return null;
		}
		UserBrasaTra u = new UserBrasaTra();
		u.setUid(prefs.getString("uid", null));
		u.setName(prefs.getString("name", null));
		u.setAvatar(prefs.getString("avatar", null));
		u.setGender(prefs.getString("gender", null));
		u.setBirthday(prefs.getString("birthday", null));
		u.setPlatform(prefs.getString("platform", null));
		u.setUser_id(prefs.getString("user_id", null));
		u.setAccess(prefs.getString("access", null));
		user = u;
		return u;
	}

	public static UserBrasaTra getUser(Context context) {
		// While nobody is signed in, user stays null, so each call reads the prefs again.
		return user != null ? user : reload(context);
	}

	public static String getUid(Context context) {
		UserBrasaTra u = getUser(context);
		return u == null ? null : u.getUid();
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().apply();
		user = null;
	}
}
