/*
 * Small replacement for ImageChooserManager (com.kbeanie.imagechooser.api, kbeanie image-chooser,
 * not served by any registry): choose() starts the camera or the system picture picker with the
 * chooser type as request code; submit() saves the returned image as a JPEG file in the given
 * folder of the app's files, makes a thumbnail (at most 300 px a side) if asked, and hands both to
 * the listener from a background thread.
 */
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageChooserManager {

    private static final int THUMBNAIL_SIZE = 300;

    private final Activity activity;
    private final int type;
    private final String folderName;
    private final boolean shouldCreateThumbnails;
    private ImageChooserListener listener;
    private String filePath;

    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.folderName = folderName;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Starts the camera or the picker; returns the path the chosen image will be saved to. */
    public String choose() {
        Intent intent = type == ChooserType.REQUEST_CAPTURE_PICTURE
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        filePath = new File(new File(activity.getFilesDir(), folderName),
                "image_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        activity.startActivityForResult(intent, type);
        return filePath;
    }

    /** Restores the path choose() returned, for a manager made again after the activity was. */
    public void reinitialize(String path) {
        filePath = path;
    }

    /** The picker returns a content Uri; a camera without an output Uri returns a small bitmap. */
    public void submit(int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap image = data == null ? null : data.getData() != null
                            ? MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData())
                            : (Bitmap) data.getParcelableExtra("data");
                    if (image == null) {
                        throw new IOException("No image was returned");
                    }
                    new File(filePath).getParentFile().mkdirs();
                    writeJpeg(image, filePath);
                    String thumbnail = null;
                    if (shouldCreateThumbnails) {
                        int longest = Math.max(THUMBNAIL_SIZE, Math.max(image.getWidth(), image.getHeight()));
                        thumbnail = filePath.substring(0, filePath.lastIndexOf('.')) + "_thumbnail.jpg";
                        writeJpeg(Bitmap.createScaledBitmap(image,
                                Math.max(1, image.getWidth() * THUMBNAIL_SIZE / longest),
                                Math.max(1, image.getHeight() * THUMBNAIL_SIZE / longest), true), thumbnail);
                    }
                    listener.onImageChosen(new ChosenImage(filePath, thumbnail));
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }

    private static void writeJpeg(Bitmap bitmap, String path) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
