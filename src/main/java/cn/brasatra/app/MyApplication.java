/*
 * Stores the running Application in a static field in onCreate and initialises xUtils there, so
 * getInstance and getAppContext give usable results only after onCreate has run.
 */
package cn.brasatra.app;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * 应用入口：保存全局实例，并初始化启动时需要的组件
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // db/DbHolder 通过 xUtils 打开数据库，需先初始化
        x.Ext.init(this);
    }
}
