/*
 * Formats second-based timestamps as durations, relative times and dates, and tests whether a time
 * is within 7 or 30 days. Every string input goes through toSeconds, so bad input never throws and
 * is read as 0.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务器的时间都是以秒为单位的时间戳
 */
public class TimeUtils {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * DAY;
    /**
     * A month is a fixed 30 days, not a calendar month.
     */
    private static final long MONTH = 30 * DAY;

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The value is trimmed before parsing; null and non-numeric text fall into the catch and give
     * 0.
     */
    private static long toSeconds(String time) {
        try {
            return Long.parseLong(time.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 时长：秒数 -> "mm:ss"
     */
    public static String formatDuration(String seconds) {
        long total = TextUtils.isEmpty(seconds) ? 0 : toSeconds(seconds);
        // Minutes are not capped at 59: "125" gives "02:05" and "3725" gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前、N天前，一个月以前显示日期
     */
    public static String formatRelativeTime(long time) {
        // A time in the future makes diff negative, which also shows "刚刚". A diff of 7200 gives
        // "2小时前".
        long diff = nowSeconds() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < MONTH) {
            return diff / DAY + "天前";
        }
        // From 30 days on, the date is shown; seconds are multiplied by 1000 because Date takes
        // milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time * 1000));
    }

    /**
     * 7天以内
     */
    public static boolean isWithinWeek(String time) {
        // An unparseable time becomes 0, which is far in the past, so the result is false.
        return nowSeconds() - toSeconds(time) < WEEK;
    }

    /**
     * 一个月（30天）以内
     */
    public static boolean isWithinMonth(String time) {
        return nowSeconds() - toSeconds(time) < MONTH;
    }

    /**
     * 日期和时间："yyyy-MM-dd HH:mm"
     */
    public static String formatDateTime(String time) {
        // An unparseable time formats as the epoch date in the local time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(toSeconds(time) * 1000));
    }

    /**
     * 日期："yyyy年MM月dd日"
     */
    public static String formatChineseDate(String time) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(toSeconds(time) * 1000));
    }
}
