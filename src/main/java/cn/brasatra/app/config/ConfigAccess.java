/*
 * Static entry points for the three preference singletons, each created with the context from
 * MyApplication.getInstance(), so callers need no Context of their own.
 */
package cn.brasatra.app.config;

import cn.brasatra.app.MyApplication;

/**
 * @description 各个模块配置对外入口
 */
public class ConfigAccess {

    public static UserConfig getUserConfig() {
        return UserConfig.getInstance(MyApplication.getInstance());
    }

    public static ServiceConfig getServiceConfig() {
        return ServiceConfig.getInstance(MyApplication.getInstance());
    }

    public static DeviceConfig getDeviceConfig() {
        return DeviceConfig.getInstance(MyApplication.getInstance());
    }
}
