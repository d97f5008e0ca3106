package cn.brasatra.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static long getCurrentTime() {
		return System.currentTimeMillis() / 1000;
	}

	/** An epoch time in seconds as a date (style 0) or a date with the time (else). */
	public static String format(long seconds, int style) {
		return new SimpleDateFormat(style == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
	}
}
