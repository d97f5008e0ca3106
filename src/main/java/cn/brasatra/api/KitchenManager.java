package cn.brasatra.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.brasatra.dao.BrasatraCategory;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.widget.CategoryOpener;

/** The user's kitchen: the saved categories, shown as a strip of names and kept in SQLite. */
public class KitchenManager {
	private final Fragment fragment;
	private final LinearLayout strip;
	private final ArrayList<BrasatraCategory> categories = new ArrayList<BrasatraCategory>();

	public KitchenManager(Fragment fragment, LinearLayout strip) {
		this.fragment = fragment;
		this.strip = strip;
	}

	public void add(final BrasatraCategory category) {
		if (contains(category)) {
			return;
		}
		categories.add(category);
		TextView name = new TextView(strip.getContext());
		name.setText(category.getTitle());
		name.setPadding(10, 0, 10, 0);
		name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CategoryOpener.open(fragment.getActivity(), category);
			}
		});
		strip.addView(name);
		save(category, strip.getContext());
	}

	public void remove(BrasatraCategory category) {
		int index = categories.indexOf(category);
		if (index < 0) {
			return;
		}
		categories.remove(index);
		strip.removeViewAt(index);
		Context context = strip.getContext().getApplicationContext();
		category.setSavedInKitchen(context, false, AccountApi.getUserId(context), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(context));
	}

	public boolean contains(BrasatraCategory category) {
		return categories.contains(category);
	}

	/** Keeps the given copy of a kitchen member (its marker view) in place of the old one. */
	public void update(BrasatraCategory category) {
		int index = categories.indexOf(category);
		if (index >= 0) {
			categories.set(index, category);
		}
	}

	public int size() {
		return categories.size();
	}

	/** Empties the strip; the rows stay in SQLite. */
	public void clear() {
		categories.clear();
		strip.removeAllViews();
	}

	/** Saves the category in the kitchen of the signed-in user. */
	public static void save(BrasatraCategory category, Context context) {
		Context app = context.getApplicationContext();
		category.setSavedInKitchen(app, true, AccountApi.getUserId(app), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(app));
	}
}
