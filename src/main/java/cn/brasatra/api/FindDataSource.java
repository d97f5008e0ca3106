/*
 * Builds the discover list from three resource arrays read in step by index.
 */
package cn.brasatra.api;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;

import cn.brasatra.app.R;
import cn.brasatra.dao.FindData;

/** The discover entries: titles, pages and icons of res/values arrays find_titles, find_paths, find_images. */
public class FindDataSource {
	private final Context context;

	public FindDataSource(Context context) {
		this.context = context;
	}

	public ArrayList<FindData> getFindDataList() {
		String[] titles = context.getResources().getStringArray(R.array.find_titles);
		String[] paths = context.getResources().getStringArray(R.array.find_paths);
		TypedArray images = context.getResources().obtainTypedArray(R.array.find_images);
		ArrayList<FindData> list = new ArrayList<FindData>();
		// titles sets the count, so find_paths and find_images need at least as many entries. A
		// missing image resource gives id 0.
		for (int i = 0; i < titles.length; i++) {
			FindData data = new FindData();
			data.setTitle(titles[i]);
			// The base has no trailing slash, so each path should start with "/".
			data.setUrl(ApiConfig.getBaseUrl() + paths[i]);
			data.setImage(images.getResourceId(i, 0));
			list.add(data);
		}
		// Recycled once the loop is done, since the TypedArray is not read again.
		images.recycle();
		return list;
	}
}
