/*
 * Bitmap helpers for decoding a file with or without downsampling, scaling to a thumbnail, a JPEG
 * round trip, and encoding to bytes or a file. They take and return Bitmaps so they chain:
 * AppInitializer runs decodeSampled then saveToFile for a chosen picture, and compress then
 * createThumbnail then toByteArray for a share thumbnail.
 */
package cn.brasatra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class BitmapUtils {
	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** Decodes a picture at the smallest power-of-two reduction still at least width x height. */
	public static Bitmap decodeSampled(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight and allocates no pixels; for a file
		// that cannot be read the sizes stay at zero or below, so the loop below does not run.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while one more halving still keeps both sides at or above the limits;
		// 3200x2400 with 800x800 gives 2 (1600x1200), because 4 would leave a height of 600.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		// The second pass decodes the pixels at the chosen reduction and gives null when the file
		// cannot be decoded.
		return BitmapFactory.decodeFile(path, options);
	}

	/** The bitmap scaled so its longer side is at most size px. */
	public static Bitmap createThumbnail(Bitmap bitmap, double size) {
		// The scale is taken from the longer side, so 400x200 with size 100 gives 0.25, which is
		// 100x50; a scale of 1 or more returns the same bitmap unscaled.
		double scale = size / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale >= 1) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
	}

	/** The bitmap re-encoded as JPEG of the given quality (0-100). */
	public static Bitmap compress(Bitmap bitmap, double quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality is cut to an int before encoding, and the bytes are decoded back, so the caller
		// gets a new bitmap that carries the JPEG loss.
		bitmap.compress(Bitmap.CompressFormat.JPEG, (int) quality, out);
		byte[] data = out.toByteArray();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 100, so any earlier loss comes from compress, not from here.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	public static boolean saveToFile(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Returns compress's own success flag; any exception while opening or writing gives
			// false.
			boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return done;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
