/*
 * Wraps android.util.Log behind a shared debugEnabled switch. Each method logs only while the
 * switch is set and the message is non-empty. info and warn split long messages into pieces of
 * 1000 characters. tagFor builds the tags that other classes pass in, from a fixed prefix plus the
 * class's simple name.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * Defaults to false.
     */
    private static boolean debugEnabled;

    public static String tagFor(Class<?> c) {
        return "BrasaTraVideo_" + c.getSimpleName();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void verbose(String tag, String info) {
        if (isDebugEnabled()) {
            if (!TextUtils.isEmpty(info)) {
                Log.v(tag, info);
            }
        }
    }

    public static void debug(String tag, String info) {
        if (isDebugEnabled()) {
            if (!TextUtils.isEmpty(info)) {
                Log.d(tag, info);
            }
        }
    }

    public static void info(String tag, String info) {
        if (isDebugEnabled()) {
            if (!TextUtils.isEmpty(info)) {
                int max = 1000;
                // Example: a 2500-character message gives num = 2, so the pieces [0,1000),
                // [1000,2000) and [2000,2500) are logged as three separate entries. The end index
                // is clamped so the last piece stops at the message length.
                int num = info.length() / max;
                for (int i = 0; i <= num; i++) {
                    int s = i * max;
                    int e = (i + 1) * max;
                    if (e > info.length()) {
                        e = info.length();
                    }
                    Log.i(tag, info.substring(s, e));
                }
            }
        }
    }

    public static void warn(String tag, String warn) {
        if (isDebugEnabled()) {
            if (!TextUtils.isEmpty(warn)) {
                int max = 1000;
                int num = warn.length() / max;
                for (int i = 0; i <= num; i++) {
                    int s = i * max;
                    int e = (i + 1) * max;
                    if (e > warn.length()) {
                        e = warn.length();
                    }
                    Log.w(tag, warn.substring(s, e));
                }
            }
        }
    }

    public static void error(String tag, String error) {
        if (isDebugEnabled()) {
            if (!TextUtils.isEmpty(error)) {
                Log.e(tag, error);
            }
        }
    }

    /**
     * The throwable's stack trace is logged together with the message, but only when the message
     * itself is non-empty.
     */
    public static void error(String tag, String error, Throwable e) {
        if (isDebugEnabled()) {
            if (!TextUtils.isEmpty(error)) {
                Log.e(tag, error, e);
            }
        }
    }
}
