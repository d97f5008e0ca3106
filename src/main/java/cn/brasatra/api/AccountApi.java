/*
 * Wraps the old client's server calls around one shared loopj AsyncHttpClient. Account and content
 * writes go through post, which puts the base address in front of a path. Lists and lookups go
 * through get or request, which take a complete URL. handler turns each JSON answer into a single
 * ResultCallback call and uses a Parser to build the success value. request instead hands list
 * screens the raw answer together with its Preview. Session helpers read and write the signed-in
 * user through UserSession, and logout runs a kitchen sync through initUser before it sends the
 * server logout.
 */
package cn.brasatra.api;

import android.content.Context;

import com.j256.ormlite.dao.CloseableIterator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;

import cn.brasatra.dao.BrasatraCategory;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.dao.Preview;
import cn.brasatra.dao.UserBrasaTra;
import cn.brasatra.util.PreviewParser;
import cn.brasatra.util.UserSession;

/**
 * Account, list and content requests of the old client (loopj async-http). Answers carry
 * {"status","info",...}; status "0" is a failure, whose info goes to onFailure.
 */
public class AccountApi {
	/**
	 * One client serves every request here. Calls return at once, and results reach the callback
	 * later.
	 */
	static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Builds the value given to onSuccess from an answer whose status is not "0".
	 */
	interface Parser {
		Object parse(JSONObject json);
	}

	/**
	 * Hands over the answer's info text for requests whose answer is only a message. A missing
	 * info gives an empty string, since optString defaults to "".
	 */
	private static final Parser MESSAGE = new Parser() {
		@Override
		public Object parse(JSONObject json) {
			return json.optString("info");
		}
	};

	/**
	 * Parses the whole answer into a UserBrasaTra through PreviewParser.
	 */
	private static final Parser USER = new Parser() {
		@Override
		public Object parse(JSONObject json) {
			return PreviewParser.parse(json, UserBrasaTra.class);
		}
	};

	/**
	 * Holds nothing. Every request method except registerByEmail is static.
	 */
	public AccountApi(Context context) {
	}

	/**
	 * Status is compared as a string. {"status":"0","info":"x"} gives onFailure("x"), while
	 * {"status":"1",...} goes to the parser. A missing status reads as "", which is not "0", so
	 * that answer is also parsed as a success.
	 */
	static JsonHttpResponseHandler handler(final ResultCallback callback, final Parser parser) {
		return new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if ("0".equals(response.optString("status"))) {
					callback.onFailure(response.optString("info"));
				} else {
					callback.onSuccess(parser.parse(response));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// A JSON error body gives its info text, and without one the Throwable itself is
				// passed, so onFailure may receive either type.
				callback.onFailure(errorResponse != null ? errorResponse.optString("info") : throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A non-JSON error body is dropped, and only the Throwable is passed.
				callback.onFailure(throwable);
			}
		};
	}

	/**
	 * Takes a complete URL, unlike post, so callers build the query string with getBaseUrl
	 * themselves.
	 */
	static void get(String url, ResultCallback callback, Parser parser) {
		client.get(url, handler(callback, parser));
	}

	static void post(String path, RequestParams params, ResultCallback callback, Parser parser) {
		// path must begin with "/" because getBaseUrl strips its trailing slash. For example,
		// "/user/login" gives <base>/user/login.
		client.post(ApiConfig.getBaseUrl() + path, params, handler(callback, parser));
	}

	private static RequestParams params(String... keysAndValues) {
		RequestParams params = new RequestParams();
		// Reads the arguments as key and value pairs, so params("uid","7","type","1") gives uid=7
		// and type=1. An odd count makes the last key read past the array and throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	// ---- the signed-in user ----

	public static UserBrasaTra getUser(Context context) {
		return UserSession.getUser(context);
	}

	/** The uid of the signed-in user, null when signed out. */
	public static String getUserId(Context context) {
		return UserSession.getUid(context);
	}

	/**
	 * Same value as getUserId.
	 */
	public static String getUid(Context context) {
		return getUserId(context);
	}

	public static void saveUser(Context context, UserBrasaTra user) {
		UserSession.save(context, user);
	}

	/** Signs out locally; the kitchen reads "isuserout" to drop the signed-out user's rows. */
	public static void clearSession(Context context) {
		UserSession.clear(context);
		// The flag is written after UserSession.clear into the "setting" preferences. apply stores
		// it asynchronously.
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("isuserout", "true").apply();
	}

	// ---- lists: onSuccess gets {raw JSONObject, parsed Preview} ----

	public static void request(String url, final ResultCallback callback) {
		client.get(url, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// Unlike handler, the answer is parsed as a Preview first and its status is read
				// from there. A null Preview counts as success and is passed on as null next to
				// the raw answer.
				Preview preview = PreviewParser.parsePreview(response);
				if (preview != null && "0".equals(preview.getStatus())) {
					// The failure value here is the Preview object itself, not its info text.
					callback.onFailure(preview);
				} else {
					callback.onSuccess(new Object[] { response, preview });
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Any JSON error body is ignored, and only the Throwable is passed.
				callback.onFailure(throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.onFailure(throwable);
			}
		});
	}

	public static void loadPreview(String url, ResultCallback callback) {
		request(url, callback);
	}

	public static String getFavouriteUrl(Context context, String uid, String page, String size) {
		// size fills offset. No value is URL-encoded, so each must already be valid inside a query
		// string.
		return String.format("%s/favourite?page=%s&offset=%s&uid=%s", ApiConfig.getBaseUrl(), page, size, uid);
	}

	public static String getShareUrl(Context context, String uid, String page, String size) {
		// type is always "1" in this address.
		return String.format("%s/share?page=%s&offset=%s&type=%s&uid=%s", ApiConfig.getBaseUrl(), page, size, "1", uid);
	}

	public static String getFavouriteCreateUrl(Context context, String recipeId, String uid) {
		return String.format("%s/favourite/create?id=%s&uid=%s", ApiConfig.getBaseUrl(), recipeId, uid);
	}

	public static String getFavouriteCancelUrl(Context context, String recipeId, String uid) {
		return String.format("%s/favourite/cancel?id=%s&uid=%s", ApiConfig.getBaseUrl(), recipeId, uid);
	}

	/** Dishes made from a recipe. */
	public static void getDishes(Context context, String page, String size, String recipeId, ResultCallback callback) {
		// The query order is id, then page, then offset, and the answer goes through request, so
		// onSuccess gets {raw answer, Preview}.
		request(String.format("%s/dish?id=%s&page=%s&offset=%s", ApiConfig.getBaseUrl(), recipeId, page, size), callback);
	}

	// ---- account ----

	public static void login(Context context, String email, String password, ResultCallback callback) {
		// The answer becomes a UserBrasaTra. Nothing here stores it, so the session changes only
		// when saveUser is called.
		post("/user/login", params("email", email, "password", password), callback, USER);
	}

	/**
	 * Every field is read from the given user, which must therefore be non-null.
	 */
	public static void loginWithThirdParty(Context context, UserBrasaTra user, ResultCallback callback) {
		post("/user/login/third", params("platform", user.getPlatform(), "user_id", user.getUser_id(),
				"name", user.getName(), "avatar", user.getAvatar()), callback, USER);
	}

	/**
	 * An instance method, unlike the phone variant. Both post to /user/register and differ only in
	 * sending email instead of mobile.
	 */
	public void registerByEmail(Context context, String email, String password, String nickname, ResultCallback callback) {
		post("/user/register", params("email", email, "password", password, "nickname", nickname), callback, MESSAGE);
	}

	public static void registerByPhone(Context context, String nickname, String password, String phone, ResultCallback callback) {
		post("/user/register", params("mobile", phone, "password", password, "nickname", nickname), callback, MESSAGE);
	}

	public static void sendPhoneCode(Context context, String phone, ResultCallback callback) {
		post("/user/code", params("mobile", phone), callback, MESSAGE);
	}

	/** Sends a reset code to an email address or a mobile number. */
	public static void sendVerificationCode(Context context, String account, ResultCallback callback) {
		// The same "account" field carries either kind of address.
		post("/user/forgot", params("account", account), callback, MESSAGE);
	}

	public static void resetPassword(Context context, String code, String password, ResultCallback callback) {
		post("/user/reset", params("code", code, "password", password), callback, MESSAGE);
	}

	public static void updateUserInfo(Context context, String uid, String nickname, String sex, String birthday, ResultCallback callback) {
		// The answer is parsed into a UserRes rather than a UserBrasaTra.
		post("/user/update", params("uid", uid, "nickname", nickname, "sex", sex, "birthday", birthday), callback, new Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parse(json, cn.brasatra.dao.UserRes.class);
			}
		});
	}

	/** Uploads a new avatar; onSuccess gets its address. */
	public static void uploadAvatar(Context context, String uid, String path, ResultCallback callback) {
		RequestParams params = params("uid", uid);
		// A file that cannot be attached fails the callback at once, and no request is sent.
		try {
			params.put("avatar", new File(path));
		} catch (Exception e) {
			callback.onFailure(e);
			return;
		}
		post("/user/avatar", params, callback, new Parser() {
			@Override
			public Object parse(JSONObject json) {
				// The result is the answer's avatar field, or an empty string when that field is
				// absent.
				return json.optString("avatar");
			}
		});
	}

	// ---- content ----

	public static void getComments(Context context, String type, String fid, String size, String page, ResultCallback callback) {
		get(String.format("%s/comment?type=%s&fid=%s&page=%s&offset=%s", ApiConfig.getBaseUrl(), type, fid, page, size), callback, new Parser() {
			// Parses into CommentRes. page fills page and size fills offset, even though the
			// arguments arrive as size and then page.
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parse(json, cn.brasatra.dao.CommentRes.class);
			}
		});
	}

	public static void postComment(Context context, String uid, String type, String fid, String text, ResultCallback callback) {
		// The text is sent in the "content" field.
		post("/comment/create", params("uid", uid, "type", type, "fid", fid, "content", text), callback, MESSAGE);
	}

	/** Records a dish made from a recipe: its photo, text and where it was shared. */
	public static void shareDish(Context context, String uid, String recipeId, String path, String platform, String text, ResultCallback callback) {
		RequestParams params = params("uid", uid, "id", recipeId, "platform", platform, "description", text);
		try {
			// Same early failure as the avatar upload: no request is sent when the picture cannot
			// be attached.
			params.put("picture", new File(path));
		} catch (Exception e) {
			callback.onFailure(e);
			return;
		}
		post("/share/create", params, callback, MESSAGE);
	}

	// ---- session ----

	/** Uploads the kitchen rows saved by this user ([{create_time,fid,type}]) and marks them synced. */
	public static void initUser(final Context context, String uid, final BrasatraSQLiteOpenHelper helper, final ResultCallback callback, boolean clear) {
		// The kitchen rows are read from SQLite before posting, and the server's answer is read
		// only as a message.
		String kitchen = BrasatraCategory.findByisSaveKitche(context, uid);
		post("/kitchen/sync", params("uid", uid, "kitchen", kitchen), new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				// Saved rows are marked synced only after the server accepted the upload. A null
				// iterator skips the marking but still reports success.
				CloseableIterator<BrasatraCategory> iterator = BrasatraCategory.findByisSaveKitche("isSavedInKitchen", true, null, helper);
				if (iterator != null) {
					BrasatraSQLiteOpenHelper.updateSaveSynService(context, iterator);
				}
				// callback may be null, which lets callers run a sync without handling its result.
				if (callback != null) {
					callback.onSuccess(result);
				}
			}

			@Override
			public void onFailure(Object result) {
				if (callback != null) {
					callback.onFailure(result);
				}
			}
		}, MESSAGE);
	}

	/** Syncs the kitchen, then ends the session on the server. */
	public static void logout(final Context context, final String uid, BrasatraSQLiteOpenHelper helper, final ResultCallback callback, boolean clear) {
		// The server logout is posted only after the sync succeeds. A failed sync reports its
		// failure, and no logout request is sent. Neither path calls clearSession.
		initUser(context, uid, helper, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				post("/user/logout", params("uid", uid), callback, MESSAGE);
			}

			@Override
			public void onFailure(Object result) {
				callback.onFailure(result);
			}
		}, clear);
	}
}
