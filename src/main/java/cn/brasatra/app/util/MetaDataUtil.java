/*
 * Reads values from the application's manifest meta-data through PackageManager. readMetaData
 * fetches the raw value, and the typed getters cast it to the requested type.
 */
package cn.brasatra.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {

    /**
     * Returns null when the package lookup fails or the key is absent.
     */
    private static Object readMetaData(Context context, String key) {
        Object value = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return value;
    }


    /**
     * A missing key makes the unboxing of null throw NullPointerException, and a value of another
     * type throws ClassCastException.
     */
    public static int getMetaInt(Context context, String key) {
        return (Integer) readMetaData(context, key);
    }


    /**
     * Returns null for a missing key; a non-string value throws ClassCastException.
     */
    public static String getMetaString(Context context, String key) {
        return (String) readMetaData(context, key);
    }


    public static Boolean getMetaBoolean(Context context, String key) {
        return (Boolean) readMetaData(context, key);
    }

    public static Object getMetaValue(Context context, String key) {
        return readMetaData(context, key);
    }
}
