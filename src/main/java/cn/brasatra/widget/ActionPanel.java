/*
 * Builds in code a vertical block with a title, the latest comment rows and a link that opens
 * BrasatraCommitActivity with the "type" and "fid" extras. The constructor starts the first load
 * at once. refresh asks AccountApi for page "1" of SHOWN comments, replaces the rows on success
 * and passes both outcomes on to the caller's callback. getView and getLayout return the same
 * root.
 */
package cn.brasatra.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.app.BrasatraCommitActivity;
import cn.brasatra.dao.BrasatraComment;
import cn.brasatra.dao.CommentRes;

/** The latest comments on an item (type, id), with a link to all of them (BrasatraCommitActivity). */
public class ActionPanel {
	/**
	 * Count sent to the server as the text "3"; the rows shown follow whatever list the answer
	 * holds.
	 */
	private static final int SHOWN = 3;
	private final Activity activity;
	private final String type;
	private final String id;
	private final ResultCallback callback;
	private final LinearLayout layout;
	private final LinearLayout list;

	public ActionPanel(final Activity activity, final String type, final String id, ResultCallback callback) {
		this.activity = activity;
		this.type = type;
		this.id = id;
		this.callback = callback;
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(activity);
		title.setText("评论");
		layout.addView(title);
		list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		layout.addView(list);
		TextView more = new TextView(activity);
		more.setText("查看全部评论");
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, BrasatraCommitActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("fid", id);
				activity.startActivity(intent);
			}
		});
		layout.addView(more);
		// Called last, because refresh's answer uses list and callback, which must already be set.
		refresh();
	}

	/** Loads the latest comments again. */
	public void refresh() {
		AccountApi.getComments(activity.getApplicationContext(), type, id, String.valueOf(SHOWN), "1", new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				CommentRes res = (CommentRes) result;
				// Old rows are removed first so repeated refreshes do not pile up; a null answer
				// or list leaves the block empty but still reports success.
				list.removeAllViews();
				if (res != null && res.getList() != null) {
					for (BrasatraComment comment : res.getList()) {
						list.addView(CommentRow.create(activity, comment));
					}
				}
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(Object result) {
				callback.onFailure(result);
			}
		});
	}

	public LinearLayout getView() {
		return layout;
	}

	public LinearLayout getLayout() {
		return layout;
	}
}
