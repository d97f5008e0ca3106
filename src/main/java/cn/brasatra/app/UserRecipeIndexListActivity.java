/*
 * Shows one user's recipe list in a staggered grid, titled from the "title" extra and tied to the
 * "uid" extra. onResume shows a cancelable loading dialog, clears scrollPositions and calls
 * loadNextPage. The scroll listener calls loadNextPage again when the visible end comes within six
 * items of the total, guarded by loadingMore. Image sizes pair the screen width with the dipToPx
 * result for 150.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.Logger;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

/*
 * 用户美食目录activity.
 */
public class UserRecipeIndexListActivity extends Activity {
	private StaggeredGridView gridView;
	private TextView titleView;
	private GridAdapter gridAdapter;
	private View footerView;
	private ProgressDialog pd;

	private final String logTag = "UserRecipeIndexList";
	private String userId;
	private String listTitle;
	private String imageSize = "200/200.";
	private boolean loadingMore;

	private SparseArray<Integer> scrollPositions = new SparseArray<Integer>();

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(true).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipe_user_index_list);

		Bundle extras = getIntent().getExtras();
		userId = (String) extras.get("uid");
		listTitle = (String) extras.get("title");

		int listImageSize = AppInitializer.dipToPx(this.getApplicationContext(),
				150.0f);
		Display display = getWindowManager().getDefaultDisplay();
		
		// Width first, then height. For example, a 720-pixel-wide screen and a listImageSize of
		// 300 give "720/300.".
		imageSize = display.getWidth() + "/" + listImageSize + ".";

		titleView = (TextView) findViewById(R.id.catalog_title_name);
		gridView = (StaggeredGridView) findViewById(R.id.search_grid_view);

		footerView = getLayoutInflater().inflate(
				R.layout.pull_to_refresh, null);
		// The footer is not selectable and starts hidden.
		gridView.addFooterView(footerView, null, false);
		
		footerView.setVisibility(View.GONE);

		titleView.setText(listTitle);

		gridAdapter = new GridAdapter(UserRecipeIndexListActivity.this,
				R.id.panel_content);
		gridAdapter.setDisplayOptions(displayOptions);
		// The static reset happens before the adapter is attached to the grid.
		GridAdapter.reset();
		gridView.setAdapter(gridAdapter);
		gridView.setOnScrollListener(scrollListener);
	}

	private synchronized void loadNextPage() {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pd != null) {
			pd.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (pd != null) {
			pd.hide();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The dialog is created once, then shown on every resume.
		if (pd == null) {
			pd = ProgressDialog.show(this, "", "Loading. Please wait...", true);
		}

		pd.setCancelable(true);
		pd.show();

		scrollPositions.clear();
		loadNextPage();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			Logger.debug(logTag,
					"onScroll firstVisibleItem:" + firstVisibleItem
							+ " visibleItemCount:" + visibleItemCount
							+ " totalItemCount:" + totalItemCount + "|"
							+ !loadingMore);

			// Triggers when the last visible index reaches six from the end. For example, first
			// 10, visible 5 and total 21 give 15 >= 15, so it loads.
			if (!loadingMore
					&& (firstVisibleItem + visibleItemCount) >= (totalItemCount - 6)) {
				Logger.debug(logTag, "onScroll lastInScreen - so load more");

				// Set before loading so that further scroll events do not start another load.
				loadingMore = true;

				// Integer division, so 21 items give page 2. The value is only logged.
				int page = totalItemCount / 20 + 1;
				Logger.info(logTag, "onLoadMoreItems  page===" + page);
				loadNextPage();
			}
		}
	};
}
