package cn.brasatra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Pattern;

import cn.brasatra.api.ApiConfig;

/** Setup and small helpers of the old screens: image loader, sizes, keyboard, texts, pictures, requests. */
public class AppInitializer {
	private static final com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();

	/** Readies the image loader once. */
	public static void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	/** The installed version name, "1" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "1";
		}
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return dipToPx(context, dip);
	}

	public static int dpToPx(Context context, float dip) {
		return dipToPx(context, dip);
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Context context, View view) {
		hideKeyboard(context, view);
	}

	public static void hideInputFrom(Context context, View view) {
		hideKeyboard(context, view);
	}

	public static void hideKeyboard(EditText edit) {
		hideKeyboard(edit.getContext(), edit);
	}

	public static void hideInput(EditText edit) {
		hideKeyboard(edit.getContext(), edit);
	}

	/** The Chinese label of a detail field, null for a field without one. */
	public static String getLabel(String key) {
		if ("shelflife".equals(key)) {
			return "保质期";
		} else if ("store".equals(key)) {
			return "储存方法";
		} else if ("choose".equals(key)) {
			return "挑选方法";
		} else if ("ban".equals(key)) {
			return "禁忌";
		}
		return null;
	}

	public static String readAsset(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			byte[] data = new byte[in.available()];
			int read = 0;
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			in.close();
			return new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getErrorMessage(Throwable t) {
		if (t == null) {
			return "";
		}
		return t.getMessage() != null ? t.getMessage() : t.toString();
	}

	/** "y-M-d" as {year, month 1-12, day}; a blank or bad text gives today. */
	public static int[] parseDate(String text) {
		try {
			String[] parts = text.trim().split("-");
			return new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]) };
		} catch (Exception e) {
			java.util.Calendar now = java.util.Calendar.getInstance();
			return new int[] { now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH) };
		}
	}

	/** A chosen picture scaled to at most 800 px and saved in the picture folder; null when it cannot be read. */
	public static String processImage(Context context, String path) {
		Bitmap bitmap = BitmapUtils.decodeSampled(path, 800, 800);
		if (bitmap == null) {
			return null;
		}
		String target = getPictureDir(context) + File.separator + new File(path).getName() + ".jpg";
		return BitmapUtils.saveToFile(bitmap, target) ? target : null;
	}

	public static boolean isValidPhone(String text) {
		return Pattern.matches("1\\d{10}", text);
	}

	public static boolean isMobileNumber(String text) {
		return isValidPhone(text);
	}

	public static boolean isEmail(String text) {
		return Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", text);
	}

	public static String getPictureDir(Context context) {
		File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "pictures");
		dir.mkdirs();
		return dir.getPath();
	}

	/** The text offered with a photo of a dish made from a recipe. */
	public static String buildDescription(String title) {
		return "我做了「" + title + "」";
	}

	/** The text shared with a recipe. */
	public static String buildShareText(String title, String id) {
		return "「" + title + "」 " + getRecipeUrl(id);
	}

	/** The web page of a recipe's dishes. */
	public static String getDishUrl(String id) {
		return ApiConfig.getBaseUrl() + "/dish/page?id=" + id;
	}

	/** The web page of a recipe. */
	public static String getRecipeUrl(String id) {
		return ApiConfig.getBaseUrl() + "/recipe/page?id=" + id;
	}

	/** How far a text is over the 140 characters Weibo allows. */
	public static String lengthHint(String text) {
		return "（多了" + (text.length() - 140) + "个字）";
	}

	/** A count for display: 10000 and more as "x.y万". */
	public static String formatCount(String count) {
		try {
			long n = Long.parseLong(count);
			return n >= 10000 ? String.format("%.1f万", n / 10000.0) : String.valueOf(n);
		} catch (Exception e) {
			return count == null ? "0" : count;
		}
	}

	/** The picture an ImageView shows, null when it shows none. */
	public static Bitmap getBitmap(ImageView view, int quality) {
		Drawable drawable = view.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			return BitmapUtils.compress(((BitmapDrawable) drawable).getBitmap(), quality);
		}
		return null;
	}

	/** A small JPEG of the picture an ImageView shows, for a share's thumbnail. */
	public static byte[] getThumbnail(ImageView view) {
		Bitmap bitmap = getBitmap(view, 30);
		return bitmap == null ? null : BitmapUtils.toByteArray(BitmapUtils.createThumbnail(bitmap, 100));
	}

	/** A GET whose JSON answer goes to the handler. */
	public static void get(String url, JsonHttpResponseHandler handler) {
		client.get(url, handler);
	}
}
