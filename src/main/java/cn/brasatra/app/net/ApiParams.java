/*
 * Supplies the device fields that every signed request starts from. Callers then add their own
 * keys and a sign value.
 */
package cn.brasatra.app.net;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求公共参数
 */
public class ApiParams {

    /**
     * 每次返回一个新的可修改的 Map，装有设备相关的公共参数；调用方再加入自己的参数和 sign
     */
    public static Map<String, String> getSignedParams() {
        // The device config is read on each call, so later changes to it show up in the next
        // request.
        DeviceConfig deviceConfig = ConfigAccess.getDeviceConfig();
        Map<String, String> params = new HashMap<>();
        params.put("wid", deviceConfig.getWid());
        params.put("imei", deviceConfig.getImei());
        params.put("channel", deviceConfig.getChannel());
        params.put("version", deviceConfig.getVersion());
        params.put("os", deviceConfig.getOs());
        params.put("os_version", deviceConfig.getOsVersion());
        // HashMap allows null values, so a device field that returns null is stored under its key
        // as null rather than being left out.
        params.put("mac", deviceConfig.getMac());
        return params;
    }
}
