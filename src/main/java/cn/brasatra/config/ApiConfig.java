package cn.brasatra.config;

import android.content.res.Resources;

/** Device values the old widgets size themselves by. */
public class ApiConfig {
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
