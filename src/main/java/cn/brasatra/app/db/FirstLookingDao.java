/*
 * Caches home-page network responses as NetDataCache rows in the shared xUtils database. Callers
 * get the singleton, save with saveOrUpdate, and read with findById, which looks up the uppercase
 * MD5 hex of the given key, so a row is found only if it was saved under that digest. Database
 * errors are logged and swallowed: saves fail quietly and lookups return null.
 */
package cn.brasatra.app.db;

import cn.brasatra.app.cache.NetDataCache;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 首页数据缓存访问类
 */
public final class FirstLookingDao {

    /**
     * Path constants used as cache keys; findById digests them, so any change to a string, even in
     * whitespace, gives a different key.
     */
    public static final String RECOMMEND_PATH = "/firstLooking/recommend";
    public static final String SKILL_PATH = " /firstLooking/skill";
    public static final String FINDING_PATH = " /firstLooking/finding";

    private static final String TAG = LogUtil.tagFor(FirstLookingDao.class);
    private DbManager db;
    private static FirstLookingDao instance;

    private FirstLookingDao() {
        db = DbHolder.getDb();
    }

    public static FirstLookingDao getInstance() {
        if (instance == null) {
            instance = new FirstLookingDao();
        }
        return instance;
    }


    /**
     * Inserts or replaces the row by the entity's id; the caller must set that id, since this
     * method digests nothing.
     */
    public void saveOrUpdate(NetDataCache netDataCache) {
        try {
            db.saveOrUpdate(netDataCache);
        } catch (DbException e) {
            LogUtil.error(TAG, "Method saveOrUpdate()" + e.getLocalizedMessage());
        }
    }


    public NetDataCache findById(String id) {
        NetDataCache netDataCache = null;
        try {
            // Uppercase MD5 hex of id is the primary key; null is returned when no row matches or
            // the query throws.
            netDataCache = db.findById(NetDataCache.class, Md5Util.digestUpperHex(id));
        } catch (DbException e) {
            LogUtil.error(TAG, "Method saveOrUpdate()" + e.getLocalizedMessage());
        }
        return netDataCache;
    }

}
