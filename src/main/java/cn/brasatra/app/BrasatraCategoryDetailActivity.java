/*
 * Shows one ingredient category. onCreate reads the category from the launching intent and swaps
 * in the stored copy when the local database has one. It then shows the cover and starts a detail
 * request whose CategoryDetailCallback fills the text, tables, action panel, header and footer.
 * The listeners and that callback read and write the package-visible fields directly, so those
 * views must be bound in onCreate before any of them runs.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brasatra.api.CategoryDetailApi;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.dao.BrasatraCategory;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.widget.ActionPanel;
import cn.brasatra.widget.ButtonStateHelper;
import cn.brasatra.widget.CircleImageView;
import cn.brasatra.widget.InputMethodRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BrasatraCategoryDetailActivity extends Activity {
	private ImageButton backButton;
	private TextView titleName;
	InputMethodRelativeLayout inputLayout;
	ProgressBar loadingBar;
	LinearLayout recipeLayout;
	LinearLayout majorTable;
	private LinearLayout keyValueTable;
	/**
	 * Created by CategoryDetailCallback on a successful response; it is null before that, which is
	 * why onResume checks it.
	 */
	ActionPanel detailWidget;
	/**
	 * The category on screen. It is replaced by the database copy when one exists, and the save
	 * listener reads it to toggle its kitchen state.
	 */
	BrasatraCategory category;
	private LayoutInflater inflater;
	Button saveButton;

	CircleImageView coverImage;
	TextView titleText;
	TextView treeText;
	TextView descriptionText;
	LinearLayout productLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_category_detail_info);

		backButton = (ImageButton) findViewById(R.id.back_button);
		inputLayout = (InputMethodRelativeLayout) findViewById(R.id.i_layout);
		loadingBar = (ProgressBar) findViewById(R.id.detail_loading);
		titleName = (TextView) findViewById(R.id.catalog_title_name);
		titleName.setText("食材介绍");
		recipeLayout = (LinearLayout) findViewById(R.id.recipe_main);
		productLayout = (LinearLayout) findViewById(R.id.category_prd_layout);

		coverImage = (CircleImageView) findViewById(R.id.category_detail_image);
		titleText = (TextView) findViewById(R.id.category_detail_title);
		treeText = (TextView) findViewById(R.id.category_detail_tree);
		descriptionText = (TextView) findViewById(R.id.category_detail_description);
		saveButton = (Button) findViewById(R.id.save_kitche_layout);
		// Stays hidden until CategoryDetailCallback receives a non-null detail and shows it.
		saveButton.setVisibility(View.GONE);
		majorTable = (LinearLayout) findViewById(R.id.category_major_table);
		keyValueTable = (LinearLayout) findViewById(R.id.category_keyvalue_table);
		productLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gray));

		backButton.setOnClickListener(new CategoryDetailBackListener(this));
		saveButton.setOnClickListener(new CategoryDetailSaveListener(this));

		// The launching intent must carry extras. If the category under "BrasatraCategory" is
		// absent, the screen stays empty and no request is sent.
		category = getIntent().getExtras().getParcelable("BrasatraCategory");
		inflater = LayoutInflater.from(getApplicationContext());
		if (null != category) {
			// Looks up the stored copy by wecookid, so the saved-in-kitchen flag and create time
			// come from local storage rather than only from what the intent carried.
			BrasatraCategory categoryInDb = BrasatraCategory.findBrasatraCategoryIsSavedInKitchenById(category.getWecookid(),
					BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()));
			if (null != categoryInDb) {
				category = categoryInDb;
			}

			// Only a saved category updates the button here; an unsaved one leaves it as the
			// layout defines it.
			if (category.isSavedInKitchen()) {
				updateSaveButton();
			}

			String categoryId = category.getId();
			String categoryType = category.getType();
			String categoryCover = category.getCover();
			if (null != categoryCover) {
				// The cover from the intent is shown at once; the callback may later replace it
				// with the detail's own cover.
				ImageLoader.getInstance().displayImage(categoryCover, coverImage);
			}
			// Without an id no request is sent and the loading bar is not turned on.
			if (null != categoryId) {
				// The callback hides this again on both success and failure.
				loadingBar.setVisibility(View.VISIBLE);
				CategoryDetailApi.getCategoryDetail(getApplicationContext(), categoryId, categoryType,
						new CategoryDetailCallback(this, categoryId));
			}
			new ArrayList<>();
			new ArrayList<>().iterator();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			outState.putParcelable("BrasatraCategory", category);
			super.onSaveInstanceState(outState);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Fills category only when onCreate left it null, so a category from the intent or the
		// database takes priority over the saved state.
		if (null != savedInstanceState && null == category) {
			if (savedInstanceState.containsKey("BrasatraCategory")) {
				category = savedInstanceState.getParcelable("BrasatraCategory");
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	final void updateSaveButton() {
		if (category != null) {
			// Passes the category's create time to ButtonStateHelper; nothing happens while
			// category is null.
			ButtonStateHelper.update(getApplicationContext(), saveButton, category.getCreate_time());
		}
	}

	/**
	 * Adds one labelled row to the key-value table. A row appears only when key and value are
	 * non-null, the value is not blank, and AppInitializer has a label for the key. For example, a
	 * value of three spaces adds nothing.
	 */
	protected final void addKeyValueRow(String key, String value) {
		if (value != null && key != null && value.trim().length() != 0) {
			String keyHanzi = AppInitializer.getLabel(key);
			if (null != keyHanzi) {
				LinearLayout keyValuePairRow = (LinearLayout) getLayoutInflater().inflate(
						R.layout.w_category_keyvalue_item, null);
				((TextView) keyValuePairRow.findViewById(R.id.category_key_item)).setText(keyHanzi);
				((TextView) keyValuePairRow.findViewById(R.id.category_value_item)).setText(value);
				keyValueTable.addView(keyValuePairRow);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// detailWidget is null until a detail response arrives, so a resume before that skips the
		// refresh.
		if (null != detailWidget) {
			detailWidget.refresh();
		}

		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
