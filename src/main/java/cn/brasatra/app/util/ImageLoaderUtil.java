/*
 * Loads images into ImageViews with Glide against an application-level context and picks, per
 * method, a shape (plain, circle crop, rounded corners or square crop) and the default drawables.
 * The plain and rounded loaders detect GIFs from the URL suffix and cache their source data. Other
 * URLs are routed through nullToEmpty, which substitutes emptyDefault for a missing URL and
 * appends emptySuffix. The avatar entry points use a substring test to decide whether the URL goes
 * through nullToEmpty before it is loaded with placeholder and error drawables.
 */
package cn.brasatra.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderUtil {
    public static final String emptyPrefix = "";
    public static final String emptySuffix = "";
    public static final String emptyPlaceholder = "";
    public static final String emptyDefault = "";

    /**
     * A null or empty URL is first replaced by emptyDefault, and emptySuffix is then appended to
     * every result.
     */
    public static String nullToEmpty(String url) {
        url = (TextUtils.isEmpty(url) ? emptyDefault : url);
        StringBuffer buffer = new StringBuffer(url);
        buffer.append(emptySuffix);
        return buffer.toString();
    }

    /**
     * The context argument is ignored; loading always uses the application instance.
     */
    public static void loadImage(final Context context, final String url, final ImageView imageView) {
        loadImage(url, imageView);
    }

    public static void loadImage(final String url, final ImageView imageView) {

        if (!TextUtils.isEmpty(url)){
            // Everything after the last '.' is compared exactly, so "a/b.gif" takes the GIF branch
            // while "b.GIF" and "b.gif?x=1" do not. A URL with no dot yields the whole string.
            String suffix = url.substring(url.lastIndexOf(".") + 1);
            if (TextUtils.equals("gif", suffix)){
                // Caches the original source data so the animated file can be reused, and it
                // leaves out the dontAnimate used by the other branches.
                Glide.with(MyApplication.getInstance())
                        .load(url)
                        .placeholder(R.drawable.default_load_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }else {
                Glide.with(MyApplication.getInstance())
                        .load(nullToEmpty(url))
                        .placeholder(R.drawable.default_load_image)
                        .dontAnimate()
                        .into(imageView);
            }
        }else {
            // A null or empty URL is normalized through nullToEmpty and shows the placeholder
            // while loading.
            Glide.with(MyApplication.getInstance())
                    .load(nullToEmpty(url))
                    .placeholder(R.drawable.default_load_image)
                    .dontAnimate()
                    .into(imageView);
        }

    }

    /**
     * Circle-crops the image, using the caller's application context for both the Glide request
     * and the transformation.
     */
    public static void loadTransformedImage(final Context context, final String url,
                                            final ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(nullToEmpty(url))
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
                .placeholder(R.drawable.default_load_image)
                .into(imageView);

    }

    public static void loadTransformedImage(final String url, final ImageView imageView) {

        Glide.with(MyApplication.getInstance())
                .load(nullToEmpty(url))
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(MyApplication.getInstance()))
                .placeholder(R.drawable.default_load_image)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Same GIF split as loadImage, but with a corner radius of 10 and a margin of 0. The non-GIF
     * and empty-URL paths use the default drawable only as the error image, with no placeholder.
     */
    public static void loadRoundedImage(final String url, final ImageView imageView) {

        if (!TextUtils.isEmpty(url)){
            String suffix = url.substring(url.lastIndexOf(".") + 1);
            if (TextUtils.equals("gif", suffix)){
                Glide.with(MyApplication.getInstance())
                        .load(url)
                        .bitmapTransform(new RoundedCornersTransformation(MyApplication.getInstance(),10,0))
                        .placeholder(R.drawable.default_load_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }else {
                Glide.with(MyApplication.getInstance())
                        .load(nullToEmpty(url))
                        .bitmapTransform(new RoundedCornersTransformation(MyApplication.getInstance(),10,0))
                        .error(R.drawable.default_load_image)
                        .into(imageView);
            }
        }else {
            Glide.with(MyApplication.getInstance())
                    .load(nullToEmpty(url))
                    .bitmapTransform(new RoundedCornersTransformation(MyApplication.getInstance(),10,0))
                    .error(R.drawable.default_load_image)
                    .into(imageView);
        }

    }

    /**
     * Ignores the context and delegates to loadEffectImage, which applies a square crop.
     */
    public static void loadRoundedImage(final Context context, final String url,
                                         final ImageView imageView) {
        loadEffectImage(url, imageView);
    }

    public static void loadEffectImage(final String url, final ImageView imageView) {

        // No placeholder or error drawable is set, so the view shows nothing until the load
        // succeeds.
        Glide.with(MyApplication.getInstance())
                .load(nullToEmpty(url))
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropSquareTransformation(MyApplication.getInstance()))
                .into(imageView);
    }

    /**
     * The substring test decides whether the URL is passed through nullToEmpty. A null URL tests
     * false and reaches Glide unchanged.
     */
    public static void loadImageAuto(final String url, final ImageView imageView) {

        loadImage(url, imageView, url != null && url.contains("brasatra"));
    }

    /**
     * When wcResource is true the URL is normalized through nullToEmpty; otherwise it is loaded as
     * given. Both paths end in a circle-cropped avatar.
     */
    public static void loadImage(String url, ImageView imageView, boolean wcResource) {

        if (wcResource) {
            loadCircleAvatar(nullToEmpty(url), imageView);
            return;
        }
        loadCircleAvatar(url, imageView);
    }

    private static void loadCircleAvatar(final String url, final ImageView imageView) {
        // default_avatar_circle is shown both while loading and on failure.
        Glide.with(MyApplication.getInstance())
                .load(url)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(MyApplication.getInstance()))
                .placeholder(R.drawable.default_avatar_circle)
                .error(R.drawable.default_avatar_circle)
                .into(imageView);
    }

    /**
     * Same routing as loadImageAuto, but it ends in a rounded-corner avatar with default_avatar as
     * both the placeholder and the error image.
     */
    public static void loadAvatar(final String url, final ImageView imageView) {

        loadAvatar(url, imageView, url != null && url.contains("brasatra"));
    }

    public static void loadAvatar(String url, ImageView imageView, boolean wcResource) {

        if (wcResource) {
            loadRoundedAvatar(nullToEmpty(url), imageView);
            return;
        }
        loadRoundedAvatar(url, imageView);
    }

    private static void loadRoundedAvatar(final String url, final ImageView imageView) {
        Glide.with(MyApplication.getInstance())
                .load(url)
                .bitmapTransform(new RoundedCornersTransformation(MyApplication.getInstance(),10,0))
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(imageView);
    }

}
