package cn.brasatra.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brasatra.dao.BrasatraComment;

/** One comment as a row: the writer's name over the text. */
final class CommentRow {
	static View create(Context context, BrasatraComment comment) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(20, 10, 20, 10);
		TextView name = new TextView(context);
		name.setText(comment.getUser() == null ? "" : comment.getUser().getNickname());
		row.addView(name);
		TextView content = new TextView(context);
		content.setText(comment.getContent());
		row.addView(content);
		return row;
	}
}
