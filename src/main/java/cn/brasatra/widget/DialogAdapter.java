package cn.brasatra.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.brasatra.dao.BrasatraCategory;

/** The choices of the kitchen's category dialog; each row carries the category as its tag. */
public class DialogAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<String> items = new ArrayList<String>();
	private BrasatraCategory category;

	public DialogAdapter(Context context) {
		this.context = context;
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void setCategory(BrasatraCategory category) {
		this.category = category;
	}

	public void addItem(String item) {
		items.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = new TextView(context);
		row.setText(items.get(position));
		row.setPadding(30, 30, 30, 30);
		row.setTag(category);
		return row;
	}
}
