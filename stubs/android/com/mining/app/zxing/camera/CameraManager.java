/*
 * Small replacement for CameraManager (com.mining.app.zxing.camera, the app's copy of a zxing
 * scanner demo, not served by any registry). The camera is a device and is not driven here: the
 * scanner fragment only opens and closes the driver (it starts no preview and asks for no frame),
 * so this stand-in opens no camera and the preview surface stays empty.
 */
package com.mining.app.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
    }

    public void closeDriver() {
    }
}
