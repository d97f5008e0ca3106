/*
 * Shows one user's recipe list as a paged staggered grid. The "title" extra picks the list:
 * favourites, shares or kitchen. Pages of 20 are fetched by loadPage, first from onResume and then
 * whenever scrolling stops with the last item visible. Each response goes through showPreview into
 * the GridAdapter, which also decides whether the footer stays. loadingPages is shared by the
 * scroll listener, loadPage and its callbacks to stop duplicate requests. An empty first page or a
 * failure reveals the no-data panel.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;
import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ApiConfig;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.HttpCache;
import cn.brasatra.util.Logger;
import cn.brasatra.util.PreviewParser;
import cn.brasatra.dao.Preview;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class BrasatraUserListActivity extends Activity {

    private View footerView; // 底部翻页相关按钮
    private StaggeredGridView gridView;
    private GridAdapter adapter;
    private ImageButton backButton;
    /**
     * Keys are page numbers that are in flight or already loaded. Repeated idle-at-bottom scroll
     * events therefore never request the same page twice. A page is removed only when its request
     * fails, or when page 1 returns an empty list.
     */
    private SparseArray<Integer> loadingPages = new SparseArray<Integer>();
    /**
     * Item total reported by page 1. It decides whether later pages exist and is not reset by
     * other pages.
     */
    private int totalCount;
    private TextView titleText;
    private TextView searchButton;
    private String title;
    /**
     * Uid from the "uid" extra. When empty, loadPage replaces it with the signed-in user's uid.
     */
    private String userId;
    private LinearLayout noDataLayout;
    private TextView noDataContent;
    private TextView noDataTitle;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_user_list);
        LayoutInflater inflater = getLayoutInflater();

        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        noDataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
        footerView = inflater.inflate(R.layout.pull_to_refresh, null);
        gridView = (StaggeredGridView) findViewById(R.id.user_list_grid_view);
        gridView.addFooterView(footerView, null, false);
        adapter = new GridAdapter(this, R.id.list_panel_content);

        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(scrollListener);
        noDataContent = (TextView) findViewById(R.id.user_text_cont);
        noDataTitle = (TextView) findViewById(R.id.user_text_title);

        titleText = (TextView) findViewById(R.id.catalog_title_name);
        searchButton = (TextView) findViewById(R.id.search_btn);
        searchButton.setVisibility(View.GONE);
        Intent startingIntent = getIntent();
        Bundle b = startingIntent.getExtras();
        // Reads the extras without a null check, so this screen must be started with a bundle
        // carrying "title". The title also selects which list loadPage requests.
        title = b.getString("title");
        userId = b.getString("uid");
        titleText.setText(title);
    }

    /**
     * Feeds one parsed page into the adapter and returns true only when it was shown. A null JSON,
     * a null preview, isHasDate() being false or a thrown exception all return false, which sends
     * the caller to the no-data panel.
     */
    private boolean showPreview(int page, JSONObject result) {
        boolean success = false;
        if (result == null) {
            return false;
        }
        try {
            Preview preview = PreviewParser.parse(result);

            if (preview == null || !preview.isHasDate()) {
                return false;
            }

            // Page 1 replaces the grid contents, with adapter notifications off around the clear,
            // and records the total count.
            if (page == 1) {
                adapter.setNotifyEnabled(false);
                adapter.clearItems();
                adapter.setNotifyEnabled(true);
                totalCount = preview.getCount();
            }
            if (preview.getList() != null) {
                adapter.addItems(preview.getList());
            } else {
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "没有数据!", Toast.LENGTH_LONG).show();
            }

            // More pages exist while page * 20 is below the total. With a total of 45, page 2 (40)
            // keeps the footer and page 3 (60) hides and detaches it.
            if (page * 20 < totalCount) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
                gridView.removeFooterView(footerView);
            }

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 当不滚动时
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部，即出现了最后一个item
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Next page by integer division of the grid's count. A count of 20 requests
                    // page 2 and 40 requests page 3, while any count from 0 to 19 maps back to
                    // page 1, which loadingPages already blocks.
                    int page = (view.getCount()) / 20 + 1;
                    Logger.info("BrasatraUserListActivity",
                            "view.getCount()==" + view.getCount()
                                    + "  onScroll lastInScreen - so load more==page=" + page);
                    Logger.debug("BrasatraUserListActivity", "onLoadMoreItems  page===" + page);
                    loadPage(page);
                }
            }
        }
    };

    /**
     * Set by each loadPage call from the title. The callbacks read it to decide whether to show
     * the favourites-specific empty text.
     */
    int listType = 0; // 0 是收藏列表 1 是分享列表 2 是厨房列表；

    /**
     * Synchronized so the check and the marking of a page in loadingPages happen together. The URL
     * depends on the title: favourites and shares come from AccountApi. The kitchen list is built
     * here from the service base URL with type "2", the page number and 20 items per page.
     */
    private synchronized void loadPage(final int page) {
        if (loadingPages.get(page) == null) {
            loadingPages.put(page, page);
            String url = null;
            if (userId == null || userId.trim().length() <= 0) {
                userId = AccountApi.getUid(getApplicationContext());
            }
            if(title.equals(getApplicationContext().getString(R.string.menu_favourite))){
                url = AccountApi.getFavouriteUrl(getApplicationContext(), userId, String.valueOf(page), String.valueOf(20));
                listType = 0;
            }else if(title.equals(getApplicationContext().getString(R.string.menu_share))){
                url = AccountApi.getShareUrl(getApplicationContext(), userId, String.valueOf(page), String.valueOf(20));
                listType = 1;
            }else if(title.equals(getApplicationContext().getString(R.string.menu_kitchen))){
                url = String.format("%s/share?page=%s&offset=%s&type=%s&uid=%s",
                        ApiConfig.getInstance().getService(), page, 20, "2",userId);
                listType = 2;
            }
            // The request URL doubles as the HttpCache key for the raw JSON of a successful page.
            final String cacheKey = url;
            AccountApi.loadPreview(url, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The result must be a two-element array of the raw JSONObject and the parsed
                    // Preview. Any other shape, or a null preview, skips to the no-data panel.
                    Object[] os = (Object[]) result;
                    if (os.length == 2) {
                        Preview preview = (Preview) os[1];
                        if (preview != null) {
                            Logger.debug("userlist", "onSuccess=" + os[0]);
                            JSONObject mResult = (JSONObject) os[0];
                            // An empty first page is unmarked so a later scroll or resume can
                            // request it again, and control falls through to the no-data panel. An
                            // empty later page stays marked: the list has ended.
                            if(preview.getList() != null && preview.getList().size()==0){
                                footerView.setVisibility(View.GONE);
                                if (page > 1) {
                                    return;
                                }
                                loadingPages.delete(page);
                            } else if (showPreview(page, mResult)) {
                                // A page that showPreview rejects stays marked and gets the
                                // no-data panel, so it is not requested again until onResume
                                // clears the map.
                                loadingPages.put(page, page);
                                noDataLayout.setVisibility(View.GONE);
                                HttpCache.put(((JSONObject) mResult).toString(), cacheKey);
                                return;
                            }
                        }
                    }
                    if(listType == 0){
                        noDataContent.setText("还没有收藏菜谱");
                        noDataTitle.setText("快去添加一些自己喜欢的菜吧");
                    }
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Object fail) {
                    // A failure unmarks the page so a later scroll or resume can retry it. The
                    // failure also shows the same no-data panel as an empty result.
                    loadingPages.delete(page);
                    footerView.setVisibility(View.GONE);
                    Logger.debug("userlist", "onFailure");
                    loadingPages.delete(page);
                    footerView.setVisibility(View.GONE);
                    if(listType == 0){
                        noDataContent.setText("还没有收藏菜谱");
                        noDataTitle.setText("快去添加一些自己喜欢的菜吧");
                    }
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            });
        }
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
        // Every resume forgets all loaded pages and reloads page 1. Because showPreview clears the
        // grid for page 1, returning to this screen refreshes the list from the start.
        loadingPages.clear();
        loadPage(1);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the Umeng analytics session opened in onResume.
        MobclickAgent.onPause(this);
    }

}
