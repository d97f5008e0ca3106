/*
 * Small replacement for CameraManager (com.mining.app.zxing.camera, the app's copy of a zxing
 * scanner demo, not served by any registry). The camera is a device and is not driven here: this
 * stand-in keeps the driver's open/preview state and delivers a preview frame (its luminance
 * plane, as the first plane of an NV21 frame) from an image a test hands it through
 * setPreviewImage; without one no frame ever arrives.
 */
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;
    private static Bitmap previewImage;

    private boolean open;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Hands the next preview frame; it is delivered to the pending frame request, or the next one. */
    public static void setPreviewImage(Bitmap image) {
        previewImage = image;
        if (cameraManager != null) {
            cameraManager.deliverFrame();
        }
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
        previewing = false;
        previewHandler = null;
    }

    public synchronized void startPreview() {
        previewing = open;
    }

    public synchronized void stopPreview() {
        previewing = false;
        previewHandler = null;
    }

    /**
     * Asks for one preview frame: handler gets a message with what = message, arg1/arg2 = width
     * and height, obj = the luminance bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (!previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = message;
        deliverFrame();
    }

    private synchronized void deliverFrame() {
        Bitmap image = previewImage;
        if (!previewing || previewHandler == null || image == null) {
            return;
        }
        previewImage = null;
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminance[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        previewHandler.obtainMessage(previewMessage, width, height, luminance).sendToTarget();
        previewHandler = null;
    }
}
