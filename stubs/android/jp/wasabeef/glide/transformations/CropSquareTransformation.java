/*
 * Small replacement for CropSquareTransformation (jp.wasabeef.glide.transformations,
 * glide-transformations 2.x for Glide 3 with a Context constructor, not served by any registry):
 * crops the centre square of the bitmap.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropSquareTransformation extends BitmapTransformation {

    public CropSquareTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap recycled = pool.get(size, size, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        return TransformationUtils.centerCrop(recycled, source, size, size);
    }

    @Override
    public String getId() {
        return "CropSquareTransformation()";
    }
}
