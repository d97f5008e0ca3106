package cn.brasatra.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brasatra.app.MyApplication;

/** The recipes a user marked as favourite on this device (prefs "favorite", key uid+"_"+recipeId). */
public class FavoriteStore {
	private static SharedPreferences prefs() {
		return MyApplication.getAppContext().getSharedPreferences("favorite", Context.MODE_PRIVATE);
	}

	public static void add(String uid, String recipeId) {
		prefs().edit().putBoolean(uid + "_" + recipeId, true).apply();
	}

	public static void remove(String uid, String recipeId) {
		prefs().edit().remove(uid + "_" + recipeId).apply();
	}
}
