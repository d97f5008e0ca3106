package cn.brasatra.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.brasatra.app.BrasatraSearchActivity;

/** The heading over an ingredient or product; with searchable it opens the recipes that use it. */
public class CategoryHeader {
	private final TextView view;

	public CategoryHeader(final Activity activity, final String title, boolean searchable) {
		view = new TextView(activity);
		view.setText(searchable ? "相关菜谱：" + title : title);
		if (searchable) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, BrasatraSearchActivity.class);
					intent.putExtra("title", title);
					activity.startActivity(intent);
				}
			});
		}
	}

	public View getView() {
		return view;
	}
}
