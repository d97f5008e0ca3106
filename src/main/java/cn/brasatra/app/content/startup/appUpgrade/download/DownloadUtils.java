/*
 * Maps a download URL to its local file: the text after the last slash becomes the file name
 * inside the shared public Downloads directory.
 */
package cn.brasatra.app.content.startup.appUpgrade.download;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

public class DownloadUtils {
    /**
     * 获取apk文件在手机上的完成路径
     * @return
     */
    public static File getDownloadFile(String fileName){
        File downloadApkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        return downloadApkFile;
    }

    /**
     * 获取下载链接的文件名称
     * @param url
     * @return
     */
    public static @NonNull
    String getFileName(String url){
        // With no slash, lastIndexOf gives -1 and the whole URL is used; any query string after
        // the last slash stays in the name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return fileName;
    }
}
