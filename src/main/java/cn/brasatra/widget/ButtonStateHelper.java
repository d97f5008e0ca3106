package cn.brasatra.widget;

import android.content.Context;
import android.widget.Button;

import cn.brasatra.app.R;

/** The kitchen button of a detail screen: saved once the category has a save time (tag "true"), else tag "false". */
public class ButtonStateHelper {
	public static void update(Context context, Button button, String createTime) {
		boolean saved = createTime != null;
		button.setTag(saved ? "true" : "false");
		button.setText(saved ? "从厨房删除" : "添加到厨房");
		button.setBackgroundResource(saved ? R.drawable.btn_template_pressed : R.drawable.btn_template_back);
	}

	public static void applySavedState(Context context, Button button, String createTime) {
		update(context, button, createTime);
	}

	public static void updateSaveState(Context context, Button button, String createTime) {
		update(context, button, createTime);
	}
}
