/*
 * Fetches an image by URL through Glide into a local file and reports the outcome on a Callback.
 * Separately, it can write a Bitmap as a JPEG into a subfolder of the public Pictures directory
 * and ask the media scanner to index it. run() blocks on the download, so it needs a worker
 * thread, and its callback methods run on that same thread.
 */
package cn.brasatra.app.content.user.userLogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveTask implements Runnable{
    private Context context;
    private String imageUrl;
    private Callback callback;
    private File savedFile;

    public interface Callback {
        void onFileSaved(File file);
        void onBitmapLoaded(Bitmap bitmap);
        void onFailure();
    }

    public ImageSaveTask(Context context, String imageUrl, Callback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // The finally block gives one callback per run: onFileSaved when a file came back, and
        // onFailure when the download threw or returned null.
        File file = null;
        // get() waits for the download to finish. Any exception raised on the way is caught and
        // ends up as onFailure.
        try {
            // Integer.MIN_VALUE requests the original image size
            file = (File) Glide.with(context).load(imageUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (file != null) {
                callback.onFileSaved(file);
            } else {
                callback.onFailure();
            }
        }
    }

    /**
     * 保存图片
     * @param bitmap 图片信息
     */
    public void saveBitmap(Context context,Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(),"新建文件夹");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        savedFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedFile);
            // A false result from compress is turned into an IOException so it takes the same path
            // as a write error. On that path savedFile is cleared, onFailure is called and the
            // method returns before the scan broadcast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("Bitmap could not be written");
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            savedFile = null;
            callback.onFailure();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            savedFile = null;
            callback.onFailure();
            return;
        } finally {
            // The stream is closed on both success and failure; an error while closing is only
            // printed.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedFile.getPath()))));
    }

}
