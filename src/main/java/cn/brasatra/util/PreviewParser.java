/*
 * Turns org.json objects into dao models by writing them back to JSON text and reading that with
 * one shared Gson. Every typed method ends in the generic parse, which returns null for a null
 * object or for any exception Gson throws, so callers must check the result for null.
 */
package cn.brasatra.util;

import android.view.View;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import cn.brasatra.dao.AutocompleteCategoryRes;
import cn.brasatra.dao.Preview;
import cn.brasatra.dao.RecipeDetail;
import cn.brasatra.dao.ResultCategory;

/** Reads the server's JSON into the dao models (keys named as their fields); null when it does not parse. */
public class PreviewParser {
	// views a model keeps for the screen are not data
	private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			// Any field whose declared type is View or a subclass is left out of both reading and
			// writing.
			return View.class.isAssignableFrom(f.getDeclaredClass());
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	public static <T> T parse(JSONObject json, Class<T> type) {
		if (json == null) {
			return null;
		}
		try {
			// Gson reads text, not org.json objects, so the object is written out as a string
			// first.
			return gson.fromJson(json.toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Alias of parsePreview.
	 */
	public static Preview parse(JSONObject json) {
		return parsePreview(json);
	}

	public static Preview parsePreview(JSONObject json) {
		return parse(json, Preview.class);
	}

	public static AutocompleteCategoryRes parseAutocomplete(JSONObject json) {
		return parse(json, AutocompleteCategoryRes.class);
	}

	public static ResultCategory parseResultCategory(JSONObject json) {
		return parse(json, ResultCategory.class);
	}

	public static RecipeDetail parseRecipeDetail(JSONObject json) {
		return parse(json, RecipeDetail.class);
	}
}
