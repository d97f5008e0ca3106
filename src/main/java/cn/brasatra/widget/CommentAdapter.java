/*
 * Holds comments in the order they were added and builds each row with CommentRow.create; each add
 * calls notifyDataSetChanged so the list redraws.
 */
package cn.brasatra.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import cn.brasatra.dao.BrasatraComment;

/** Comments, one row each: who wrote it, the text. */
public class CommentAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<BrasatraComment> comments = new ArrayList<BrasatraComment>();

	public CommentAdapter(Context context) {
		this.context = context;
	}

	public void addComment(BrasatraComment comment) {
		comments.add(comment);
		notifyDataSetChanged();
	}

	public void addComments(BrasatraComment[] list) {
		// The array's elements are appended after the existing comments, in order.
		comments.addAll(Arrays.asList(list));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every row is built anew.
		return CommentRow.create(context, comments.get(position));
	}
}
