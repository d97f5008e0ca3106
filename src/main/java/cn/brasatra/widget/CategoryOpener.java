package cn.brasatra.widget;

import android.app.Activity;
import android.content.Intent;

import cn.brasatra.dao.BrasatraCategory;

/** Opens the detail screen of a category's kind (getTypeClass), with the category and its barcode. */
public class CategoryOpener {
	public static void open(Activity activity, BrasatraCategory category) {
		Intent intent = new Intent(activity, category.getTypeClass());
		intent.putExtra("BrasatraCategory", category);
		intent.putExtra("code", category.getScancode());
		activity.startActivity(intent);
	}
}
