package cn.brasatra.api;

import android.content.Context;

import cn.brasatra.app.net.ApiClient;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.UserSession;

/** Addresses of the old client's requests, all on the server the program sets (net/ApiClient.BASE_URL). */
public class ApiConfig {
	private static ApiConfig instance;

	public ApiConfig(Context context) {
		load(context);
	}

	public static ApiConfig getInstance() {
		if (instance == null) {
			instance = new ApiConfig(null);
		}
		return instance;
	}

	/** Readies what the requests need: the image loader and the session of the signed-in user. */
	private static void load(Context context) {
		if (context != null) {
			AppInitializer.init(context);
			UserSession.reload(context);
		}
	}

	public static void refresh(Context context) {
		load(context);
	}

	public static void resume(Context context) {
		load(context);
	}

	/** The server address without its trailing slash. */
	public static String getBaseUrl() {
		String base = ApiClient.BASE_URL;
		return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
	}

	public String getService() {
		return getBaseUrl();
	}

	/** The access token of the signed-in user, "" when signed out. */
	public static String getAccess(Context context) {
		String token = context.getSharedPreferences("brasatraUser", Context.MODE_PRIVATE).getString("access", null);
		return token == null ? "" : token;
	}

	public String getPreviewUrl(Context context) {
		return getBaseUrl() + "/recipe/preview";
	}

	public String getPageUrl(String page, String size) {
		return String.format("%s/recipe/list?page=%s&offset=%s", getBaseUrl(), page, size);
	}

	public static String buildPageUrl(Context context, String page, String size) {
		return getInstance().getPageUrl(page, size);
	}

	public static String getRecipeUrl(Context context, String uid, String recipeId) {
		return String.format("%s/recipe/detail?uid=%s&id=%s", getBaseUrl(), uid, recipeId);
	}
}
