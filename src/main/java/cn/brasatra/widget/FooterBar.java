package cn.brasatra.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.dao.CommentRes;

/** The comment bar under an item (type, id): the number of comments, a text box and a send button. */
public class FooterBar {
	private final Context context;
	private final String type;
	private final String id;
	private final LinearLayout layout;
	private final TextView countText;

	public FooterBar(final Context context, final String type, final String id, final ResultCallback callback) {
		this.context = context;
		this.type = type;
		this.id = id;
		layout = new LinearLayout(context);
		countText = new TextView(context);
		layout.addView(countText);
		final EditText edit = new EditText(context);
		edit.setHint("写评论");
		layout.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText("发表");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String uid = AccountApi.getUserId(context);
				if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
					Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
					return;
				}
				String text = edit.getText().toString();
				if (text.length() == 0) {
					return;
				}
				AccountApi.postComment(context, uid, type, id, text, new ResultCallback() {
					@Override
					public void onSuccess(Object result) {
						edit.setText("");
						callback.onSuccess(result);
					}

					@Override
					public void onFailure(Object result) {
						Toast.makeText(context, result == null ? "发表失败" : result.toString(), Toast.LENGTH_SHORT).show();
						callback.onFailure(result);
					}
				});
			}
		});
		layout.addView(send);
		refresh();
	}

	/** Shows the number of comments again. */
	public void refresh() {
		AccountApi.getComments(context, type, id, "1", "1", new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				CommentRes res = (CommentRes) result;
				if (res != null) {
					countText.setText("评论(" + res.getCount() + ")");
				}
			}

			@Override
			public void onFailure(Object result) {
			}
		});
	}

	public LinearLayout getView() {
		return layout;
	}
}
