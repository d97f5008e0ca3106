/*
 * Fetches category details and a user's kitchen rows by GET on the base address, parsing each
 * answer through AccountApi's shared handler.
 */
package cn.brasatra.api;

import android.content.Context;

import org.json.JSONObject;

import cn.brasatra.dao.CategoryDetailRes;
import cn.brasatra.dao.Inkitchen;
import cn.brasatra.util.PreviewParser;

/** Details of an ingredient or product, and the rows the server holds in a user's kitchen. */
public class CategoryDetailApi {
	public CategoryDetailApi(Context context) {
	}

	public static void getCategoryDetail(Context context, String id, String type, ResultCallback callback) {
		// id and type go into the query unencoded.
		AccountApi.get(String.format("%s/category/detail?id=%s&type=%s", ApiConfig.getBaseUrl(), id, type), callback, new AccountApi.Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parse(json, CategoryDetailRes.class);
			}
		});
	}

	/**
	 * Sends the same request as getCategoryDetail.
	 */
	public static void loadDetail(Context context, String id, String type, ResultCallback callback) {
		getCategoryDetail(context, id, type, callback);
	}

	public static void loadInkitchen(Context context, String uid, ResultCallback callback) {
		// Parses the answer into an Inkitchen, and uid is not encoded.
		AccountApi.get(String.format("%s/kitchen?uid=%s", ApiConfig.getBaseUrl(), uid), callback, new AccountApi.Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parse(json, Inkitchen.class);
			}
		});
	}
}
