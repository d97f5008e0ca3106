/*
 * Downloads a URL into a file with OkHttp, streaming the body to disk and reporting progress,
 * success or failure through a DownloadListener. The request is enqueued, so listener calls arrive
 * on an OkHttp background thread rather than the caller's. On a network failure, a non-success
 * status or any exception while writing, the file is deleted before onError is called. The shared
 * progress object holds the latest values written by this task.
 */
package cn.brasatra.app.content.startup.appUpgrade.download;

import cn.brasatra.app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载任务
 */
public class DownloadTask {

    public interface DownloadListener{
        void onSuccess();
        void onProgress(int percent);
        void onError(String msga);
    }

    /**
     * Updated in place during onResponse, and getProgress returns this same instance, so a reader
     * sees the values change while a download runs.
     */
    private Download progress = new Download();

    public void download(String url, final File file, final DownloadListener listener){
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        FileUtils.deleteFile(file);
                        if (listener != null) {
                            listener.onError(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream downloadIS = null;
                        FileOutputStream apkFos = null;
                        try {
                            byte[] buffer = new byte[2 * 1024];
                            // A non-success status becomes an IOException so it takes the same
                            // catch path: file deleted, then onError with the HTTP code in the
                            // message.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("HTTP " + response.code());
                            }
                            downloadIS = response.body().byteStream();
                            // OkHttp gives -1 when the length is unknown; then no percent is
                            // computed and onProgress never fires, though bytes are still written
                            // and counted.
                            long length = response.body().contentLength();
                            progress.setTotal(length);
                            apkFos = new FileOutputStream(file);
                            int readLen = 0;
                            long readLengthCount = 0;
                            while (-1 != (readLen = downloadIS.read(buffer))){
                                apkFos.write(buffer, 0, readLen);
                                readLengthCount += readLen;

                                progress.setDownloaded(readLengthCount);
                                if (length > 0) {
                                    // Example: 1,048,576 of 4,194,304 bytes gives 0.25 * 100 = 25;
                                    // the cast truncates, and since this runs per 2 KB chunk the
                                    // same percent is often reported several times.
                                    int percent = (int) ((readLengthCount * 1.0f / length) * 100);
                                    progress.setPercent(percent);
                                    if (listener != null) {
                                        listener.onProgress(percent);
                                    }
                                }
                            }
                            apkFos.flush();

                            // onSuccess comes after the flush but before the streams are closed in
                            // finally.
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } catch (Exception e){
                            FileUtils.deleteFile(file);

                            if (listener != null) {
                                listener.onError(e.getLocalizedMessage());
                            }
                        } finally {
                            // Close errors are ignored so cleanup never changes the outcome
                            // already reported to the listener.
                            if(downloadIS != null){
                                try {
                                    downloadIS.close();
                                } catch (IOException e) {
                                }
                            }
                            if(apkFos != null){
                                try {
                                    apkFos.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });
    }

    public Download getProgress() {
        return progress;
    }

}
