/*
 * Backs a PinnedHeaderListView of categories grouped by letter. positions holds each section's
 * first row and letters its heading, so both must have the same length and positions must rise.
 * getView builds each row anew, puts the letter on a section's first row, shows the marker when
 * KitchenManager contains the category, and records that marker on the category and in the static
 * inKitchenViews. onScroll hands the first visible row to the list, which then uses getHeaderState
 * and configureHeader.
 */
package cn.brasatra.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.brasatra.api.KitchenManager;
import cn.brasatra.dao.BrasatraCategory;

/**
 * The kitchen's A-Z list: one row per category, a letter over the first row of each letter, a marker on
 * rows in the kitchen; the pinned header shows the letter of the first visible row.
 */
public class CategoryAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
	/** The in-kitchen marker of each shown row, by wecookid. */
	public static HashMap<String, TextView> inKitchenViews = new HashMap<String, TextView>();

	private final Context context;
	private final ArrayList<BrasatraCategory> categories;
	private final ArrayList<String> letters;
	/**
	 * Rising start rows, one per letter; {0, 3, 7} with letters {A, B, C} puts rows 0-2 under A,
	 * rows 3-6 under B and row 7 onward under C.
	 */
	private final ArrayList<Integer> positions;
	private final KitchenManager kitchenManager;
	private View.OnLongClickListener longClickListener;

	public CategoryAdapter(Context context, ArrayList<BrasatraCategory> categories, ArrayList<String> letters,
			ArrayList<Integer> positions, KitchenManager kitchenManager) {
		this.context = context;
		this.categories = categories;
		this.letters = letters;
		this.positions = positions;
		this.kitchenManager = kitchenManager;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	/** Forgets the markers of the rows shown so far. */
	public void reset() {
		inKitchenViews.clear();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans every start and keeps the last one at or before position; with {0, 3, 7}, row 5 gives
	 * 1 and row 8 gives 2, and a row before the first start gives -1.
	 */
	private int sectionOf(int position) {
		int section = -1;
		for (int i = 0; i < positions.size(); i++) {
			if (positions.get(i) <= position) {
				section = i;
			}
		}
		return section;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BrasatraCategory category = categories.get(position);
		// convertView is not reused, so each call makes new views and the marker stored below
		// belongs to this row.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		int section = sectionOf(position);
		if (section >= 0 && positions.get(section) == position) {
			TextView letter = new TextView(context);
			letter.setText(letters.get(section));
			row.addView(letter);
		}
		LinearLayout line = new LinearLayout(context);
		TextView title = new TextView(context);
		title.setText(category.getTitle());
		title.setPadding(20, 20, 20, 20);
		line.addView(title);
		TextView marker = new TextView(context);
		marker.setText("已在厨房");
		// Shown only when KitchenManager holds the category at the time the row is built.
		marker.setVisibility(kitchenManager.contains(category) ? View.VISIBLE : View.GONE);
		line.addView(marker);
		row.addView(line);
		category.setInInKitchen(marker);
		// A later row with the same wecookid replaces the earlier marker; reset empties the map.
		inKitchenViews.put(category.getWecookid(), marker);
		row.setTag(category);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context given to the constructor must be an Activity, because it is cast
				// here.
				CategoryOpener.open((Activity) context, category);
			}
		});
		row.setOnLongClickListener(longClickListener);
		return row;
	}

	@Override
	public int getHeaderState(int position) {
		// No header for a negative position or an empty list.
		if (position < 0 || getCount() == 0) {
			return PINNED_HEADER_GONE;
		}
		int section = sectionOf(position);
		// Pushed up when the next row starts a new section; with {0, 3, 7}, rows 2 and 6 push the
		// header.
		if (section + 1 < positions.size() && positions.get(section + 1) == position + 1) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configureHeader(View header, int position) {
		int section = sectionOf(position);
		// Before the first section the header keeps the letter it already shows.
		if (section >= 0) {
			((TextView) header).setText(letters.get(section));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to move.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configurePinnedHeader(firstVisibleItem);
		}
	}
}
