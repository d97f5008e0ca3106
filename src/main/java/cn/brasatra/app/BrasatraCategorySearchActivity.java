/*
 * Lets the user type a keyword and pick a category from autocomplete suggestions. Each change to
 * non-blank text calls loadSuggestions, and so does each submit from the search button or the
 * keyboard action. loadSuggestions fills suggestAdapter and the parallel suggestions array from
 * the response. CategorySearchPickListener then maps a tapped position back into that array. A
 * delayed task focuses the edit box and opens the keyboard shortly after creation.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.AutocompleteApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.dao.AutocompleteCategory;
import cn.brasatra.dao.AutocompleteCategoryRes;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BrasatraCategorySearchActivity extends Activity {
	private ImageButton backButton;
	private LinearLayout titleBar;
	private LinearLayout searchTitleBar;
	private LinearLayout progressLayout;
	EditText searchEdit;
	private LinearLayout searchDeleteLayout;
	private ListView suggestList;
	private RelativeLayout gridLayout;
	private TextView titleName;
	/**
	 * Holds the titles shown in suggestList in the same order as suggestions, so one list position
	 * indexes both.
	 */
	private android.widget.ArrayAdapter<String> suggestAdapter = null;
	/**
	 * The last non-empty suggestion list received; null until the first one arrives.
	 */
	AutocompleteCategory[] suggestions;

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reads the edit box itself rather than s. Whitespace-only text counts as empty and
			// hides both the delete button and the list.
			String keyword = searchEdit.getText().toString();
			if (keyword != null && keyword.trim().length() > 0) {
				searchDeleteLayout.setVisibility(View.VISIBLE);
				loadSuggestions(keyword);
			} else {
				searchDeleteLayout.setVisibility(View.GONE);
				suggestList.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brasatra_search_layout);

		backButton = (ImageButton) findViewById(R.id.title_back_button);
		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		searchEdit.setHint("添加食材、厨电到我的厨房");
		progressLayout = (LinearLayout) findViewById(R.id.progress_search);
		progressLayout.setVisibility(View.GONE);
		suggestList = (ListView) findViewById(R.id.search_auto_list_view);
		titleName = (TextView) findViewById(R.id.catalog_title_name);
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		searchTitleBar = (LinearLayout) findViewById(R.id.search_title_bar);
		searchDeleteLayout = (LinearLayout) findViewById(R.id.search_box_delete);
		gridLayout = (RelativeLayout) findViewById(R.id.search_grid_layout);

		backButton.setOnClickListener(new CategorySearchBackListener(this));
		searchEdit.setOnEditorActionListener(new CategorySearchEditorListener(this));
		searchEdit.addTextChangedListener(textWatcher);

		RelativeLayout searchButtonLayout = (RelativeLayout) findViewById(R.id.search_btn_layout);
		searchButtonLayout.setOnClickListener(new CategorySearchButtonListener(this));
		searchDeleteLayout.setOnClickListener(new CategorySearchDeleteListener(this));

		suggestList.setOnItemClickListener(new CategorySearchPickListener(this));

		// Starts empty; loadSuggestions fills it once results come in.
		ArrayList<String> suggestSource = new ArrayList<String>(1);
		suggestAdapter = new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, suggestSource);
		suggestList.setAdapter(suggestAdapter);

		// The Handler is created on the main thread in onCreate, so the focus task runs there 500
		// ms later.
		new android.os.Handler().postDelayed(new CategorySearchFocusTask(this), 500);
	}

	/**
	 * Requests suggestions for keyword with the current user id. A response whose keyword no
	 * longer matches the edit text is dropped, so a reply for older text cannot overwrite the
	 * list. A null or empty list leaves the previous suggestions and visibility unchanged.
	 */
	protected final void loadSuggestions(final String keyword) {
		String userId = AccountApi.getUserId(getApplicationContext());
		AutocompleteApi.autocompleteCategory(getApplicationContext(), keyword, userId, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				AutocompleteCategoryRes autoCompleteCategoryRes = (AutocompleteCategoryRes) result;
				if (!keyword.equals(searchEdit.getText().toString())) {
					return;
				}
				if (autoCompleteCategoryRes != null) {
					if (autoCompleteCategoryRes.getList() != null && autoCompleteCategoryRes.getList().length > 0) {
						AutocompleteCategory[] list = autoCompleteCategoryRes.getList();
						suggestions = list;
						// Notifications are paused during the clear and the adds and then sent
						// once, so the list redraws once instead of once per item.
						suggestAdapter.setNotifyOnChange(false);
						suggestAdapter.clear();
						for (AutocompleteCategory item : list) {
							suggestAdapter.add(item.getTitle());
						}
						suggestAdapter.setNotifyOnChange(true);
						suggestAdapter.notifyDataSetChanged();
						suggestList.setAdapter(suggestAdapter);
						suggestList.setVisibility(View.VISIBLE);
						// The grid is hidden whenever suggestions are shown.
						gridLayout.setVisibility(View.GONE);
					}
				}
			}

			// Failures are ignored; the list keeps whatever it showed before.
			@Override
			public void onFailure(Object error) {
			}
		});
	}

	/**
	 * Setting empty text also runs the watcher's empty branch; this method additionally hides the
	 * grid.
	 */
	protected final void clearSearch() {
		searchEdit.setText("");
		gridLayout.setVisibility(View.GONE);
		searchDeleteLayout.setVisibility(View.GONE);
		suggestList.setVisibility(View.GONE);
	}

	/**
	 * Sends the current text as it is, even when blank, unlike the text watcher.
	 */
	protected final void submitSearch() {
		String keyword = searchEdit.getText().toString();
		loadSuggestions(keyword);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
