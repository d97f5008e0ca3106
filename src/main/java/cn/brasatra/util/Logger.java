/*
 * Thin wrappers over android.util.Log at four levels; each passes the message through
 * String.valueOf, so a null message logs as "null" instead of failing.
 */
package cn.brasatra.util;

import android.util.Log;

/** Log of the old screens. */
public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	/**
	 * Alias of debug.
	 */
	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
