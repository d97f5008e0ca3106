/*
 * Holds the single xUtils DbManager for "cookbook.db" at version 1, created from a static
 * DaoConfig when the class initializes. Callers use getDb(). The open listener turns on
 * write-ahead logging each time the database opens, and the upgrade listener has an empty body.
 */
package cn.brasatra.app.db;

import org.xutils.DbManager;
import org.xutils.x;

public final class DbHolder {

    public static final int VERSION = 1;
    public static final String DB_NAME = "cookbook.db";


    private static DbHolder instance;

    private DbHolder() {
    }

    private static DbHolder getInstance() {
        if (instance == null) {
            instance = new DbHolder();
        }
        return instance;
    }


    /**
     * Must stay declared before db: static fields initialize in text order, so moving it below db
     * would pass null to x.getDb.
     */
    private static DbManager.DaoConfig dbConfig = new DbManager.DaoConfig()
            .setDbName(DB_NAME) // 设置数据库名
            .setDbVersion(VERSION) // 设置数据库版本
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL模式
                    db.getDatabase().enableWriteAheadLogging();
                }
            }) // 数据库打开时的回调
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            }); // 数据库升级回调

    /**
     * Built once during class initialization and shared by every caller of getDb.
     */
    private static DbManager db = x.getDb(dbConfig);

    public static DbManager getDb() {
        return db;
    }

}
