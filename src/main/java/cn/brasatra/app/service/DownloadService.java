/*
 * Downloads the file named in the incoming intent on the IntentService worker thread and reports
 * progress over a local broadcast. onHandleIntent stores the URL in a field, then startDownload
 * derives the target file from it and hands both to DownloadTask. Each progress callback reads the
 * task's Download state and sends it with the action message_progress. Only URLs starting with
 * http are downloaded.
 */
package cn.brasatra.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.brasatra.app.content.startup.appUpgrade.download.Download;
import cn.brasatra.app.content.startup.appUpgrade.download.DownloadTask;
import cn.brasatra.app.content.startup.appUpgrade.download.DownloadUtils;
import cn.brasatra.app.util.LogUtil;

import java.io.File;

/**
 * 下载服务
 */
public class DownloadService extends IntentService {
    public static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    private static final String TAG = LogUtil.tagFor(DownloadService.class);

    /**
     * Shared by onHandleIntent and startDownload, so it holds the URL of the intent currently
     * being handled.
     */
    private String url = "";

    /**
     * One task instance is reused for every intent this service handles.
     */
    private DownloadTask downloader = new DownloadTask();

    public DownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        startDownload();
    }

    private void startDownload() {
        LogUtil.error(TAG, "Download Url:" + url);
        String fileName = DownloadUtils.getFileName(url);
        LogUtil.error(TAG, "Output File Name:" + fileName);
        File file = DownloadUtils.getDownloadFile(fileName);
        if (url.startsWith("http")) {
            downloader.download(url, file, new DownloadTask.DownloadListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onProgress(int p) {
                    LogUtil.error(TAG, "Progress：" + p);

                    // Broadcasts the task's own progress object rather than the int p, so
                    // receivers get the full Download state.
                    broadcastProgress(downloader.getProgress());
                }

                @Override
                public void onError(String msg) {
                    LogUtil.error(TAG, "错误日志：" + msg);
                }
            });
        }
    }

    private void broadcastProgress(Download d) {
        //将消息放到本地广播发送
        Intent intent = new Intent("message_progress");
        // Putting Download into the extra requires it to be Parcelable or Serializable; receivers
        // read it under the key download.
        intent.putExtra("download", d);
        LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
    }
}
