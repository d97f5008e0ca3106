package cn.brasatra.api;

import android.content.Context;

import org.json.JSONObject;

import cn.brasatra.util.PreviewParser;

/** GET of a category tree (ResultCategory) for the old screens. */
public class ApiClient {
	public static void get(Context context, String url, final ResultCallback callback) {
		AccountApi.get(url, callback, new AccountApi.Parser() {
			@Override
			public Object parse(JSONObject json) {
				return PreviewParser.parseResultCategory(json);
			}
		});
	}
}
