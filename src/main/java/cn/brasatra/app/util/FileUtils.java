package cn.brasatra.app.util;

import java.io.File;

public class FileUtils {

    /** A file that exists, is a plain file and can be read. */
    public static boolean isAvailable(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
