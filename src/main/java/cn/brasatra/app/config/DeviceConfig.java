/*
 * Collects device identifiers once and stores them in the private preference file "DeviceConfig",
 * then serves them back as strings. The constructor, reached through getInstance, runs initConfig,
 * which puts the IMEI, a digested id, fixed channel and version values, the OS name and release,
 * and the Wi-Fi MAC, and saves them with one commit. Getters read those keys with "" as default.
 * Longitude and latitude are the only values written from outside, and each is committed when set.
 */
package cn.brasatra.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.brasatra.app.util.CryptoUtil;
import cn.brasatra.app.util.StringUtil;

import java.util.UUID;

/**
 * @description 设备相关信息配置
 */
public class DeviceConfig {

    private static final String NAME = "DeviceConfig";

    private static final String KEY_WID = "wid";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_VERSION = "version";
    private static final String KEY_OS = "os";
    private static final String KEY_OS_VERSION = "os_version";
    private static final String KEY_MAC = "mac";
    private static final String KEY_LON = "lon";
    private static final String KEY_LAT = "lat";
    private static DeviceConfig instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Keeps the context for initConfig; prefs and editor must exist before initConfig runs because
     * it writes through the editor.
     */
    private DeviceConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        initConfig();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static DeviceConfig getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceConfig(context);
        }
        return instance;
    }

    private void initConfig() {
        // If any step here throws, for example no telephony service or a null ANDROID_ID, the
        // error is printed and the channel, version, OS and MAC keys are still written; a failure
        // after the IMEI put keeps the IMEI but stores no wid.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = StringUtil.nullToEmpty(tm.getDeviceId());
            editor.putString(KEY_IMEI, imei);
            String tmSerial = StringUtil.nullToEmpty(tm.getSimSerialNumber());
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The high 64 bits hold the ANDROID_ID hash; the low 64 bits hold the IMEI hash
            // shifted up 32 with the SIM serial hash OR-ed in, and a negative serial hash
            // sign-extends, setting all upper 32 bits as well.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) imei.hashCode() << 32) | tmSerial.hashCode());
            String uniqueId = deviceUuid.toString();
            editor.putString(KEY_WID, CryptoUtil.digest(uniqueId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.putString(KEY_CHANNEL, "23");
        editor.putString(KEY_VERSION, String.valueOf(4200));
        editor.putString(KEY_OS, "android");
        editor.putString(KEY_OS_VERSION, Build.VERSION.RELEASE);
        try {
            WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifi_service.getConnectionInfo();
            editor.putString(KEY_MAC, wifiinfo.getMacAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One commit saves every value put above; when a try block failed, its keys are absent and
        // their getters return "".
        editor.commit();
    }

    public String getWid() {
        return prefs.getString(KEY_WID, "");
    }

    public String getImei() {
        return prefs.getString(KEY_IMEI, "");
    }

    public String getChannel() {
        return prefs.getString(KEY_CHANNEL, "");
    }

    public String getVersion() {
        return prefs.getString(KEY_VERSION, "");
    }

    public String getOs() {
        return prefs.getString(KEY_OS, "");
    }

    public String getOsVersion() {
        return prefs.getString(KEY_OS_VERSION, "");
    }

    public String getMac() {
        return prefs.getString(KEY_MAC, "");
    }

    /**
     * Each setter commits at once, writing the file synchronously.
     */
    public void setLon(String lon) {
        editor.putString(KEY_LON, lon);
        editor.commit();
    }

    public String getLon() {
        return prefs.getString(KEY_LON, "");
    }

    public void setLat(String lat) {
        editor.putString(KEY_LAT, lat);
        editor.commit();
    }

    public String getLat() {
        return prefs.getString(KEY_LAT, "");
    }
}
