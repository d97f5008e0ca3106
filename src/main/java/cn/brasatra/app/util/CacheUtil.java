/*
 * Sizes and clears both the internal and the external cache directory of the app. The lazily
 * created single instance holds no state; both public methods walk the directory trees
 * recursively.
 */
package cn.brasatra.app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清除
 */
public class CacheUtil {

    /**
     * Created on the first getInstance call.
     */
    private static CacheUtil instance;

    public static CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /**
     * 缓存大小，如 "0K"、"12.3M"
     */
    public String getCacheSize(Context context) {
        // The external cache dir can be null; sizeOf counts null as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Below 1 MB the size is in whole KB, truncated: 512000 bytes gives "500K". Above that it
        // is MB to one decimal: 3145728 gives "3.0M".
        if (size < 1024 * 1024) {
            return size / 1024 + "K";
        }
        return String.format(Locale.getDefault(), "%.1fM", size / 1024f / 1024f);
    }

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error; such a directory then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Only the contents are deleted; the cache directories themselves remain.
     */
    private void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory is emptied first, because File.delete fails on a non-empty
                // directory.
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
