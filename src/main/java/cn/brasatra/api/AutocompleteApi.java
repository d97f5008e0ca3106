/*
 * Sends GET requests for suggestions, recipe search, the catalog and barcode lookups on the base
 * address. Each typed keyword or code is URL-encoded through encode, and each answer goes to
 * AccountApi's shared handler with a parser for its model. queryBarcode wraps the caller's
 * callback, while buildSearchUrl only returns an address for list loaders.
 */
package cn.brasatra.api;

import android.content.Context;

import org.json.JSONObject;

import cn.brasatra.util.PreviewParser;

/** Suggestions, recipe search, the recipe catalog and barcode lookups. */
public class AutocompleteApi {
	public AutocompleteApi(Context context) {
	}

	/** Recipe keywords starting with the typed text (Autocomplete). */
	public void autocomplete(Context context, String keyword, String uid, ResultCallback callback) {
		// Only keyword is encoded, and uid goes into the query as given.
		AccountApi.get(String.format("%s/recipe/autocomplete?keyword=%s&uid=%s", ApiConfig.getBaseUrl(), encode(keyword), uid), callback, new AccountApi.Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parse(json, cn.brasatra.dao.Autocomplete.class);
			}
		});
	}

	/** Ingredients and appliances matching the typed text (AutocompleteCategoryRes). */
	public static void autocompleteCategory(Context context, String keyword, String uid, ResultCallback callback) {
		AccountApi.get(String.format("%s/category/autocomplete?keyword=%s&uid=%s", ApiConfig.getBaseUrl(), encode(keyword), uid), callback, new AccountApi.Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parseAutocomplete(json);
			}
		});
	}

	/**
	 * For example, keyword "egg roll", page "1" and size "20" give
	 * <base>/recipe/search?keyword=egg+roll&page=1&offset=20.
	 */
	public static String buildSearchUrl(Context context, String keyword, String page, String size) {
		return String.format("%s/recipe/search?keyword=%s&page=%s&offset=%s", ApiConfig.getBaseUrl(), encode(keyword), page, size);
	}

	/** The recipe catalog below a parent category (ResultCategory). */
	public void loadCategories(Context context, String pid, ResultCallback callback) {
		// Goes through this package's ApiClient, which parses the answer into a ResultCategory
		// tree.
		ApiClient.get(context, String.format("%s/category?pid=%s", ApiConfig.getBaseUrl(), pid), callback);
	}

	/** The product of a barcode (Barcode); one not found gives onFailure(null). */
	public static void queryBarcode(Context context, String code, final ResultCallback callback) {
		// A server status "0" still reaches onFailure with its info text through the shared
		// handler. Only a successful answer lacking detail becomes onFailure(null).
		AccountApi.get(String.format("%s/barcode?code=%s", ApiConfig.getBaseUrl(), encode(code)), new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				cn.brasatra.dao.Barcode barcode = (cn.brasatra.dao.Barcode) result;
				if (barcode == null || barcode.getDetail() == null) {
					callback.onFailure(null);
				} else {
					callback.onSuccess(barcode);
				}
			}

			@Override
			public void onFailure(Object result) {
				callback.onFailure(result);
			}
		}, new AccountApi.Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parse(json, cn.brasatra.dao.Barcode.class);
			}
		});
	}

	/**
	 * Any exception returns the text unencoded. A null text makes URLEncoder throw, so null comes
	 * back and is formatted as "null".
	 */
	static String encode(String text) {
		try {
			return java.net.URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}
}
