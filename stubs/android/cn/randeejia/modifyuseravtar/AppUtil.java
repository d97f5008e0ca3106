/*
 * Small replacement for AppUtil (cn.randeejia.modifyuseravtar, an avatar-picking helper not served
 * by any registry): starts the camera or the system album with the caller's request code; the
 * activity hands its results to onActivityResult, which saves the returned image as a JPEG file
 * in the app's cache and gives that file to the callback last set.
 */
package cn.randeejia.modifyuseravtar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AppUtil {

    private static AppCallback appCallback;
    private static int requestCode = -1;

    public static void setAppCallback(AppCallback callback) {
        appCallback = callback;
    }

    public static void goToCamera(FragmentActivity activity, int requestCode) {
        AppUtil.requestCode = requestCode;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void goToAlbumOfSystem(FragmentActivity activity, int requestCode) {
        AppUtil.requestCode = requestCode;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /** Handles only the result of the last camera or album request; others are left alone. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != AppUtil.requestCode) {
            return;
        }
        AppUtil.requestCode = -1;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = new File(activity.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try {
            writeImage(activity, data, file);
        } catch (IOException e) {
            Log.e("AppUtil", "Cannot save the returned image", e);
            return;
        }
        if (appCallback != null) {
            appCallback.onCallback(file);
        }
    }

    /** The album returns a content Uri; a camera without an output Uri returns a small bitmap. */
    private static void writeImage(Activity activity, Intent data, File file) throws IOException {
        Bitmap image = data == null ? null : data.getData() != null
                ? MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData())
                : (Bitmap) data.getParcelableExtra("data");
        if (image == null) {
            throw new IOException("No image was returned");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
