/*
 * Static helpers for display size and orientation. Size queries read the default display's metrics
 * through the WindowManager of the application context obtained from MyApplication. Orientation
 * checks read that context's current Configuration. The setters request a fixed orientation on a
 * given activity.
 */
package cn.brasatra.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.brasatra.app.MyApplication;

public class ScreenUtil {

    /**
     * Throws even when reached through reflection, which keeps the class static-only.
     */
    private ScreenUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        // Width in pixels as filled in by getMetrics on the default display.
        return metric.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 屏幕尺寸（像素）：{宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        // The context argument is not used; both values come from the application context.
        return new int[]{getScreenWidth(), getScreenHeight()};
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Reflects the configuration of the application's resources rather than that of any particular
     * activity.
     */
    public static boolean isLandscape() {
        return getAppResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return getAppResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private static Context getAppContext() {
        return MyApplication.getInstance().getApplicationContext();
    }

    private static Resources getAppResources() {
        return getAppContext().getResources();
    }
}
