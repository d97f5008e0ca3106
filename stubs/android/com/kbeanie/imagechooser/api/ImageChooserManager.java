/*
 * Small replacement for ImageChooserManager (com.kbeanie.imagechooser.api, kbeanie image-chooser,
 * not served by any registry): choose() starts the system picture picker or the camera with the
 * chooser type as request code; submit() copies the returned image to a file in the given folder
 * of the app's files, makes a thumbnail if asked, and hands both to the listener from a
 * background thread.
 */
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

    /** Starts the picker or the camera; returns the path the chosen image will be copied to. */
    public String choose() {
        Intent intent;
        if (type == ChooserType.REQUEST_CAPTURE_PICTURE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (type == ChooserType.REQUEST_PICK_PICTURE) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            throw new IllegalArgumentException("Unknown chooser type " + type);
        }
        File folder = new File(activity.getFilesDir(), folderName);
        filePath = new File(folder, "image_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        activity.startActivityForResult(intent, type);
        return filePath;
    }

    /** Restores the path choose() returned, for a manager made again after the activity was. */
    public void reinitialize(String path) {
        filePath = path;
    }

    public void submit(int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(filePath);
                    file.getParentFile().mkdirs();
                    writeImage(data, file);
                    String thumbnail = shouldCreateThumbnails ? writeThumbnail(file) : null;
                    listener.onImageChosen(new ChosenImage(file.getAbsolutePath(), thumbnail));
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }

    /** The picker returns a content Uri; a camera without an output Uri returns a small bitmap. */
    private void writeImage(Intent data, File file) throws IOException {
        Bundle extras = data == null ? null : data.getExtras();
        if (data != null && data.getData() != null) {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            if (in == null) {
                throw new IOException("Cannot read " + data.getData());
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } else if (extras != null && extras.get("data") instanceof Bitmap) {
            writeJpeg((Bitmap) extras.get("data"), file);
        } else {
            throw new IOException("No image was returned");
        }
    }

    private String writeThumbnail(File original) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + original);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + original);
        }
        String name = original.getName();
        File thumbnail = new File(original.getParentFile(), name.substring(0, name.lastIndexOf('.')) + "_thumbnail.jpg");
        writeJpeg(bitmap, thumbnail);
        return thumbnail.getAbsolutePath();
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
