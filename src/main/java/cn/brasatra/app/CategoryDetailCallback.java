/*
 * Handles the category detail response. On success it fills the activity's title, shelf life,
 * description, element table and key-value rows. It then builds the action panel, category header
 * and footer bar for the requested id. On failure it shows a toast. Each success appends views
 * without clearing earlier ones.
 */
package cn.brasatra.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.dao.CElement;
import cn.brasatra.dao.CategoryDetailRes;
import cn.brasatra.dao.FoodsProductDetail;
import cn.brasatra.widget.ActionPanel;
import cn.brasatra.widget.CategoryHeader;
import cn.brasatra.widget.FooterBar;

import com.nostra13.universalimageloader.core.ImageLoader;

final class CategoryDetailCallback
	implements ResultCallback
{

	@Override
	public final void onSuccess(Object result) {
		// Hidden before the null checks, so an empty response still ends the loading state.
		activity.loadingBar.setVisibility(View.GONE);
		CategoryDetailRes res = (CategoryDetailRes) result;
		if (res == null) {
			return;
		}
		FoodsProductDetail detail = res.getDetail();
		if (detail == null) {
			return;
		} else {
			// The save button is shown only once a detail exists.
			activity.saveButton.setVisibility(View.VISIBLE);
			if (detail.getCover() != null && detail.getCover().verifyUrl()) {
				ImageLoader.getInstance().displayImage(detail.getCover().getUrl(), activity.coverImage);
			}
			activity.titleText.setText(res.getDetail().getTitle());
			
			// The prefix is AppInitializer's label for "shelflife". With no label, or a null or
			// blank value, the text view is left untouched.
			String shelfLife = AppInitializer.getLabel("shelflife");
			if (shelfLife != null && detail.getShelflife() != null
					&& detail.getShelflife().trim().length() > 0) {
				activity.treeText.setText((new StringBuilder(String.valueOf(shelfLife))).append(": ")
						.append(detail.getShelflife()).toString());
			}
			activity.descriptionText.setText(detail.getDescription());
			CElement elements[] = detail.getElement();
			if (elements != null && elements.length != 0) {
				activity.productLayout.setVisibility(View.VISIBLE);
				// Each row shows two elements side by side
				for(int i = 0; i < elements.length; i += 2) {
					CElement element = elements[i];
					CElement elementRight = null;
					try {
						elementRight = elements[i + 1];
					} catch (Exception e) {
						;
					}
					LinearLayout elementRow = null;
					// A null left element skips the whole row, even when a right element exists.
					if (element != null) {
						elementRow = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.w_category_element_item, null);
						((TextView) elementRow.findViewById(R.id.table_left_item_name)).setText(element.getName());
						((TextView) elementRow.findViewById(R.id.table_left_item_amount)).setText(element.getVal());
						if (elementRight != null) {
							((TextView) elementRow.findViewById(R.id.table_right_item_name)).setText(elementRight
									.getName());
							((TextView) elementRow.findViewById(R.id.table_right_item_amount)).setText(elementRight
									.getVal());
						}
					}
					if (elementRow != null) {
						activity.majorTable.addView(elementRow);
					}
				}
			}
			// Rows are added in this order, each only if addKeyValueRow accepts its value.
			activity.addKeyValueRow("store", detail.getStore());
			activity.addKeyValueRow("choose", detail.getChoose());
			activity.addKeyValueRow("ban", detail.getBan());
			// Stored on the activity so onResume and the footer callback can refresh it. It is
			// assigned before the footer is built below, so the footer's success callback finds it
			// set.
			activity.detailWidget = new ActionPanel(activity, "4", id, new CategoryDetailPanelCallback(this));
			
			LinearLayout.LayoutParams lp =
				new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The top margin is 40 dp converted to pixels; the bottom margin of 10 is passed as
			// raw pixels.
			lp.setMargins(0, 
					AppInitializer.dipToPx(activity.getApplicationContext(), 
							40.0F), 
					0, 10);
			View view = activity.detailWidget.getView();
			view.setLayoutParams(lp);
			activity.recipeLayout.addView(view);
			
			// Added after the panel, so it follows the panel in recipeLayout's child order.
			CategoryHeader header = new CategoryHeader(activity, res.getDetail().getTitle(), true);
			activity.recipeLayout.addView(header.getView());
			
			FooterBar footer = new FooterBar(activity.getApplicationContext(), "4", id, new CategoryDetailFooterCallback(this));
			activity.inputLayout.addView(footer.getView());
			return;
		}
	}

	@Override
	public final void onFailure(Object error) {
		// Shows the error's text, or a fixed message when the error is null.
		Toast.makeText(activity.getApplicationContext(), error == null ? "\u52A0\u8F7D\u5931\u8D25..." : error.toString(), Toast.LENGTH_SHORT).show();
		activity.loadingBar.setVisibility(View.GONE);
	}

	final BrasatraCategoryDetailActivity activity;
	private final 
	String id;

	/**
	 * id is the category id used for the request. It is reused for the action panel and the footer.
	 */
	CategoryDetailCallback(BrasatraCategoryDetailActivity activity, String id)
	{
		this.activity = activity;
		this.id = id;
	}
}
