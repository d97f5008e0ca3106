/*
 * Keyword search screen that shows results in a staggered grid. onCreate reads the first keyword
 * from the "title" intent extra and puts it in the search box. It then sets up the grid with a
 * GridAdapter, a hidden footer and a scroll listener, and calls loadMoreItems; SearchClickListener
 * calls it again for each new keyword. The scroll listener also calls it when the user nears the
 * end of the list, and the loading flag keeps it from firing repeatedly. A progress dialog is
 * shown at start, hidden on back and dismissed on destroy.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;

import com.etsy.android.grid.StaggeredGridView;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.Logger;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

public class SearchListActivity extends Activity {

	private static final String TAG = "SearchListActivity";

	private StaggeredGridView gridView;
	/**
	 * onCreate replaces this with the screen width, a slash, the pixel value of dpToPx(150) and a
	 * trailing dot, e.g. "720/300." for a 720 px wide screen where 150 dp is 300 px.
	 */
	private String imageSize = "200/200.";

	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(true).build();

	ProgressDialog progressDialog;

	private GridAdapter adapter;

	/**
	 * While true, the scroll listener does not call loadMoreItems again.
	 */
	private boolean loading ;

	EditText searchEdit;
	String keyword;

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			Logger.debug(TAG, "onScroll firstVisibleItem:" + firstVisibleItem + " visibleItemCount:" + visibleItemCount + " totalItemCount:"
					+ totalItemCount + "|" + !loading);
			// Example: with 30 items and 8 visible from position 16, 16 + 8 = 24 is at least 30 -
			// 6 = 24, so loading starts.
			if (!loading) {
				// 剩余6个item时，开始加载更多
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 6) {
					Logger.debug(TAG, "onScroll lastInScreen - so load more");
					loading = true;
					// The logged page number assumes 20 items per page: with 40 items loaded it
					// logs page 3.
					Logger.info(TAG, "onLoadMoreItems  page===" + ((totalItemCount / 20) + 1));
					loadMoreItems();
				}
			}
		}
	};
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_search);

		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
		}
		progressDialog.setCancelable(true);

		AppInitializer.init(getApplicationContext());
		int margin = AppInitializer.dpToPx(getApplicationContext(), 150.0F);

		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		imageSize = "" + screenWidth + "/" + margin + ".";

		searchEdit = (EditText) findViewById(R.id.search_text);

		gridView = (StaggeredGridView) findViewById(R.id.search_grid_view);

		footerView = getLayoutInflater().inflate(R.layout.pull_to_refresh, null);
		// The footer is added as not selectable and hidden right away, so it takes no space until
		// made visible.
		gridView.addFooterView(footerView, null, false);
		footerView.setVisibility(View.GONE);

		Button searchBtn = (Button) findViewById(R.id.search_button);
		searchBtn.setOnClickListener(new SearchClickListener(this));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Expects a "title" string extra; the bundle and keyword are used without null checks, and
		// keyword.length() below needs a value.
		keyword = (String) bundle.get("title");

		adapter = new GridAdapter(this, R.id.panel_content);

		adapter.setImageOptions(imageOptions);
		GridAdapter.applyImageSize();
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(scrollListener);

		searchEdit.setText(keyword);
		searchEdit.setSelection(keyword.length());

		loadMoreItems();
	}
	/**
	 * Keyed by int; SearchClickListener clears it before each new search.
	 */
	SparseArray<Integer> columnHeights = new SparseArray<Integer>();

	final synchronized void loadMoreItems() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The dialog is only hidden here; it is dismissed in onDestroy.
		if (progressDialog != null) {
			progressDialog.hide();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
