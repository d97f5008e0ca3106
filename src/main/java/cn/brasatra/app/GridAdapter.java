/*
 * Builds every grid cell in code as a vertical LinearLayout holding a cover ImageView and a title
 * TextView, filled from the PreviewItem at that position. The cover width comes from the static
 * imageWidth, which all instances share. applyImageSize sets it and reset clears it, and the value
 * affects only cells built afterwards. Covers load through the ImageLoader singleton with the
 * options last set, and a tap on a cell starts BrasatraRecipeDetailActivity with the item's id.
 */
package cn.brasatra.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import cn.brasatra.dao.PreviewItem;

/**
 * The recipe grid: each cell shows the cover (in the view with the given id) over the title; a tap opens
 * the recipe (BrasatraRecipeDetailActivity, "id").
 */
public class GridAdapter extends ArrayAdapter<PreviewItem> {
	/** Cover width of every cell, 0 to keep the picture's own size. */
	private static int imageWidth;
	/**
	 * Given to every cover ImageView, so code holding a cell can find its cover by this id.
	 */
	private final int contentId;
	private DisplayImageOptions options;

	public GridAdapter(Context context, int contentId) {
		// Resource 0 is passed because getView creates its own views rather than inflating a
		// layout.
		super(context, 0);
		this.contentId = contentId;
	}

	/** Cells of a two-column grid: each cover half the screen wide. */
	public static void applyImageSize() {
		// Integer division, so a 1080-pixel-wide display gives 540-pixel covers, and an odd width
		// such as 1081 also gives 540.
		imageWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
	}

	public static void reset() {
		imageWidth = 0;
	}

	/**
	 * Both setters forward to setNotifyOnChange; with it off, clearItems and addItems change the
	 * list without notifying, until the caller calls notifyDataSetChanged.
	 */
	public void setNotify(boolean notify) {
		setNotifyOnChange(notify);
	}

	public void setNotifyEnabled(boolean notify) {
		setNotifyOnChange(notify);
	}

	public void clearItems() {
		clear();
	}

	public void addItems(List<PreviewItem> items) {
		addAll(items);
	}

	public void setImageOptions(DisplayImageOptions options) {
		this.options = options;
	}

	public void setDisplayOptions(DisplayImageOptions options) {
		this.options = options;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PreviewItem item = getItem(position);
		LinearLayout cell = new LinearLayout(getContext());
		cell.setOrientation(LinearLayout.VERTICAL);
		ImageView cover = new ImageView(getContext());
		cover.setId(contentId);
		cover.setAdjustViewBounds(true);
		// A width of 0, the default or the value after reset, falls back to MATCH_PARENT; the
		// height wraps and adjustViewBounds keeps the picture's aspect ratio.
		cell.addView(cover, new LinearLayout.LayoutParams(imageWidth > 0 ? imageWidth : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// An item without a cover keeps an empty image view, but its title is still shown.
		if (item.getCover() != null) {
			ImageLoader.getInstance().displayImage(item.getCover().getUrl(), cover, options);
		}
		TextView title = new TextView(getContext());
		title.setText(item.getTitle());
		cell.addView(title);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), BrasatraRecipeDetailActivity.class);
				intent.putExtra("id", item.getId());
				// Needed when getContext() is not an Activity, since starting an activity from
				// another kind of context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});
		return cell;
	}
}
