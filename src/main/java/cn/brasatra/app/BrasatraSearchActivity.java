/*
 * A search screen whose typed text drives two flows: each edit fetches autocomplete suggestions
 * into a list, and submitting a query (keyboard action, search button, tapping a suggestion, or a
 * "title" extra at launch) goes through searchFor, which resets the grid and page record and then
 * calls loadPage for page 1. loadPage marks a page in loadedPages before requesting it, so a page
 * is not requested twice. It renders the JSON through renderPreview into the staggered grid. On
 * failure it falls back to HttpCache for the same URL. Scrolling to the end requests the next page
 * of 20. Successful page responses and suggestion responses are dropped when the query or box text
 * has changed since the request.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;
import cn.brasatra.api.AccountApi;
import cn.brasatra.api.AutocompleteApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.HttpCache;
import cn.brasatra.util.Logger;
import cn.brasatra.util.PreviewParser;
import cn.brasatra.dao.Autocomplete;
import cn.brasatra.dao.Preview;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BrasatraSearchActivity extends Activity {

    EditText searchEditText;

    private StaggeredGridView gridView;
    private GridAdapter gridAdapter;


    private LinearLayout progressLayout;
    // 搜索api
    private AutocompleteApi searchApi;
    // 搜索建议列表
    private ListView autoCompleteList;

    // 如果是搜索列表 加载更多时，footer view
    private View loadMoreFooter;

    /**
     * Set only when page 1 renders, from preview.getCount(); renderPreview compares it with page *
     * 20 to decide whether the load-more footer stays attached.
     */
    private int totalCount; // 总个数

    private LinearLayout titleBar;
    private LinearLayout searchTitleBar;

    private TextView catalogTitle;
    private RelativeLayout searchButtonLayout;

    // 删除按钮
    LinearLayout searchBoxDelete;
    // 返回按钮
    private ImageButton backButton;
    // 搜索结果gridview 载体
    private RelativeLayout searchGridLayout;

    /**
     * The query whose results the grid shows. loadPage's success callback compares against it, and
     * resetSearch sets it to "" so the scroll listener's blank check stops further page loads.
     */
    private String currentQuery = null;

    // hasLoadPage
    private SparseArray<Integer> loadedPages = new SparseArray<Integer>();

    /**
     * On every edit, non-blank text shows the delete button and requests suggestions; blank text
     * hides the delete button and the suggestion list. searchFor detaches this watcher while it
     * writes the chosen query into the box, so a submitted query does not trigger a suggestion
     * fetch.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            String mQueryKey = searchEditText.getText().toString();
            if (mQueryKey != null && mQueryKey.trim().length() > 0) {
                searchBoxDelete.setVisibility(View.VISIBLE);
                requestSuggestions(mQueryKey);
            } else {
                searchBoxDelete.setVisibility(View.GONE);
                autoCompleteList.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private android.widget.ArrayAdapter<String> suggestAdapter = null;
    /**
     * Holds the list last shown, so the item click listener can map a position back to its text;
     * it stays null until the first non-empty suggestion response.
     */
    ArrayList<String> suggestions;

    private AbsListView.OnScrollListener gridScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Index just past the last visible item; when it reaches the item count, the end of
            // the grid is on screen.
            final int lastInScreen = firstVisibleItem + visibleItemCount;

            // This fires on every scroll callback while the end is visible, so the same page is
            // computed many times; loadPage's loadedPages check is what turns the repeats into
            // no-ops.
            if (lastInScreen >= view.getCount() && currentQuery != null
                    && currentQuery.trim().length() > 0) {
                // With 20 results per page, 40 loaded items give page 40 / 20 + 1 = 3; integer
                // division means 45 items also give page 3.
                int page = totalItemCount / 20 + 1;
                Logger.info(
                        "SearchSuggestActivity",
                        "view.getCount()==" + view.getCount()
                                + "  onScroll lastInScreen - so load more=="
                                + "page=" + page);

                // when page not exists and load it
                Logger.debug("SearchSuggestActivity", "onLoadMoreItems  page===" + page);

                loadPage(page, currentQuery);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_search_layout);

        // 搜索API
        searchApi = new AutocompleteApi(getApplicationContext());

        AppInitializer.init(getApplicationContext());

        backButton = (ImageButton) findViewById(R.id.back_button);
        ImageButton titleBackButton = (ImageButton) findViewById(R.id.title_back_button);

        // The delete button is hidden first, so onBackPressed finds it gone and leaves the
        // activity instead of only resetting the search.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (searchBoxDelete != null) {
                    searchBoxDelete.setVisibility(View.GONE);
                }
                onBackPressed();
            }
        });

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (searchBoxDelete != null) {
                    searchBoxDelete.setVisibility(View.GONE);
                }
                onBackPressed();
            }
        });

        // 搜索按钮
        searchButtonLayout = (RelativeLayout) findViewById(R.id.search_btn_layout);

        // progress_search
        progressLayout = (LinearLayout) findViewById(R.id.progress_search);
        progressLayout.setVisibility(View.GONE);
        // 搜索建议列表
        autoCompleteList = (ListView) findViewById(R.id.search_auto_list_view);

        catalogTitle = (TextView) findViewById(R.id.catalog_title_name);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        searchTitleBar = (LinearLayout) findViewById(R.id.search_title_bar);
        // 搜索框删除
        searchBoxDelete = (LinearLayout) findViewById(R.id.search_box_delete);

        searchGridLayout = (RelativeLayout) findViewById(R.id.search_grid_layout);
        searchEditText = (EditText) findViewById(R.id.search_edit_text);

        // grid
        gridView = (StaggeredGridView) findViewById(R.id.search_grid_view);
        // The footer is inflated without a parent and added as a non-selectable footer; it stays
        // hidden until a page load shows it.
        loadMoreFooter = getLayoutInflater().inflate(R.layout.pull_to_refresh, null);

        autoCompleteList.setVisibility(View.GONE);
        gridView.addFooterView(loadMoreFooter, null, false);
        loadMoreFooter.setVisibility(View.GONE);

        // Returns true for every editor action, so the action is consumed even when blank text
        // means no search runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String typedQuery = view.getText().toString();
                if (typedQuery.trim().length() > 0) {
                    searchFor(typedQuery);
                }
                return true;
            }
        });

        searchEditText.addTextChangedListener(searchTextWatcher);

        // when click search button to search
        ((RelativeLayout) findViewById(R.id.search_btn_layout))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        searchCurrentQuery();
                    }
                });

        searchBoxDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetSearch();
            }
        });

        // 搜索框建议列表监听
        autoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v,
                                    int position, long id) {
                // Guards taps made before any suggestion response has filled the list.
                if (suggestions != null) {
                    searchFor(suggestions.get(position));
                }
            }
        });

        // search_btn
        searchButtonLayout.setOnClickListener(new View.OnClickListener() {

            // Searches the box text when it is non-empty; otherwise a short toast asks the user to
            // enter a query.
            @Override
            public void onClick(View v) {
                String queryString = searchEditText.getText().toString();
                if (queryString != null && queryString.length() > 0) {
                    searchFor(queryString);
                } else {
                    Toast.makeText(getApplicationContext(), "请输入要查询内容", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // 搜索建议adapter
        ArrayList<String> emptyList = new ArrayList<String>(1);
        // Starts the suggestion list empty; requestSuggestions refills this same adapter.
        suggestAdapter = new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emptyList);
        gridAdapter = new GridAdapter(this, R.id.list_panel_content);

        autoCompleteList.setAdapter(suggestAdapter);

        gridView.setAdapter(gridAdapter);
        // 滚动到底部时加载更多
        gridView.setOnScrollListener(gridScrollListener);

        // 获取参数
        Bundle parameters = getIntent().getExtras();
        // With a "title" extra, the screen shows the fixed title bar, labelled with "titleReal"
        // when present or the query itself, and searches at once. Without it, the search box gets
        // focus and the soft keyboard after a 500 ms delay posted to a Handler on the current
        // thread.
        if (parameters != null) {
            // 查询内容
            Object para = parameters.get("title");

            if (para != null) {
                currentQuery = (String) para;
                String queryString = currentQuery;

                Object titleReal = parameters.get("titleReal");

                if (titleReal != null) {
                    catalogTitle.setText((String) titleReal);
                } else {
                    catalogTitle.setText(queryString);
                }

                titleBar.setVisibility(View.VISIBLE);
                searchTitleBar.setVisibility(View.GONE);

                searchCurrentQuery();

                searchBoxDelete.setVisibility(View.GONE);

                AccountApi.initUser(
                        getApplicationContext(),
                        AccountApi.getUserId(getApplicationContext()),
                        BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()),
                        null, false);
            } else {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        searchEditText.setFocusable(true);
                        searchEditText.setFocusableInTouchMode(true);
                        searchEditText.requestFocus();

                        InputMethodManager inputManager = (InputMethodManager) searchEditText
                                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(searchEditText, 0);
                    }
                }, 500);

            }
        } else {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    searchEditText.setFocusable(true);
                    searchEditText.setFocusableInTouchMode(true);
                    searchEditText.requestFocus();

                    InputMethodManager inputManager = (InputMethodManager) searchEditText
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchEditText, 0);
                }
            }, 500);
        }

    }

    /**
     * Starts a fresh search: replaces the grid adapter, re-attaches the footer, writes the query
     * into the box, clears the page record, then loads page 1. Any throwable along the way is
     * printed and swallowed.
     */
    final void searchFor(String queryString) {

        try {
            // Without detaching, the setText below would fire the watcher and request suggestions
            // for the query just submitted.
            searchEditText.removeTextChangedListener(searchTextWatcher);

            if (gridAdapter != null) {
                // The old adapter is emptied with notifications off, so clearing it does not
                // redraw the grid before the new adapter replaces it.
                gridAdapter.setNotify(false);
                gridAdapter.clearItems();
                gridAdapter = null;
            }

            gridAdapter = new GridAdapter(this, R.id.list_panel_content);
            // renderPreview removes the footer once the last page is reached; removing before
            // adding keeps a single footer attached for the new query.
            gridView.removeFooterView(loadMoreFooter);
            gridView.addFooterView(loadMoreFooter, null, false);
            gridView.setAdapter(gridAdapter);

            searchEditText.setText(queryString);
            currentQuery = queryString;
            // Places the cursor after the last character of the written query.
            searchEditText.setSelection(queryString.length());

            // search and ClearCatch
            loadedPages.clear();
            searchEditText.addTextChangedListener(searchTextWatcher);

            // loadedPages was cleared just above; otherwise page 1 of a new query would match the
            // previous query's entry and be skipped.
            loadPage(1, queryString);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests suggestions for the given text with the current user id; failures are ignored and
     * the list keeps its previous contents.
     */
    protected final void requestSuggestions(final String queryKey) {

        String ownId = AccountApi.getUserId(getApplicationContext());

        searchApi.autocomplete(getApplicationContext(), queryKey, ownId, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                Autocomplete autoList = (Autocomplete) result;
                // Drops stale answers: if "ab" was requested but the box now reads "abc", the "ab"
                // response is discarded.
                if (!queryKey.equals(searchEditText.getText().toString())) {
                    return;
                }

                if (autoList != null && autoList.getList() != null) {

                    ArrayList<String> tList = autoList.getList();

                    // An empty response leaves whatever suggestions were already shown.
                    if (tList.size() > 0) {
                        suggestions = tList;

                        // Notification is off for the clear and back on for addAll, so the list
                        // refreshes once with the new items.
                        suggestAdapter.setNotifyOnChange(false);
                        suggestAdapter.clear();
                        suggestAdapter.setNotifyOnChange(true);
                        suggestAdapter.addAll(tList);
                        autoCompleteList.setAdapter(suggestAdapter);
                        autoCompleteList.setVisibility(View.VISIBLE);
                        // The suggestion list and the results grid are shown one at a time.
                        searchGridLayout.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Object result) {

            }
        });
    }

    /**
     * Re-runs the search for currentQuery; null or blank values do nothing.
     */
    final void searchCurrentQuery() {
        if (currentQuery != null) {

            String queryString = currentQuery;

            if (!queryString.trim().equals("")) {
                searchFor(queryString);
            }
        }
    }

    /**
     * Returns true only when the JSON parses into a preview with a non-null list. A null JSON, a
     * missing list or any exception returns false and leaves the grid unchanged.
     */
    private boolean renderPreview(int page, JSONObject json) {
        boolean renderSucceed = false;

        try {
            if (json == null) {

                Logger.debug("xyz", "json===" + json);

            } else {

                Preview preview = PreviewParser.parse(json);

                if (null == preview || preview.getList() == null) {

                    Logger.debug("xyz", "pre===" + preview);

                } else {

                    // Page 1 replaces the grid contents and sets totalCount; later pages append to
                    // what is there.
                    if (page == 1) {
                        gridAdapter.setNotify(false);
                        gridAdapter.clearItems();

                        totalCount = preview.getCount();

                        gridAdapter.setNotify(true);
                    }
                    gridAdapter.addItems(preview.getList());

                    // With totalCount 45, page 2 gives 40 < 45, so the footer stays; page 3 gives
                    // 60 >= 45, so the footer is hidden and detached.
                    if (page * 20 < totalCount) {
                        // grid view can load more
                        loadMoreFooter.setVisibility(View.VISIBLE);
                    } else {
                        loadMoreFooter.setVisibility(View.GONE);
                        gridView.removeFooterView(loadMoreFooter);
                    }

                    showResults();

                    renderSucceed = true;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return renderSucceed;
    }

    /**
     * Hides the keyboard and suggestions and shows the progress view. With clearInput the grid is
     * also hidden; page 1 passes true, while later pages keep the existing results visible under
     * the progress view.
     */
    private void showLoading(boolean clearInput) {

        AppInitializer.hideKeyboard(searchEditText);

        autoCompleteList.setVisibility(View.GONE);
        if (clearInput) {
            searchGridLayout.setVisibility(View.GONE);
        }
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void showResults() {
        autoCompleteList.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        searchGridLayout.setVisibility(View.VISIBLE);
    }

    // 分页加载搜索结果，失败时尝试读取缓存
    private synchronized void loadPage(final int page, final String queryString) {

        // The page is marked before the request is sent, so the repeated scroll callbacks for one
        // page send only one request. The failure paths that delete the mark let the next scroll
        // retry that page.
        if (loadedPages.get(page) != null) {
            Logger.debug("xyz", "hasPage===" + page);
        } else {

            loadedPages.put(page, page);
            loadMoreFooter.setVisibility(View.VISIBLE);

            if (page == 1) {
                showLoading(true);
            } else {
                showLoading(false);
            }

            // Page size is fixed at 20, matching the divisor in the scroll listener and the
            // multiplier in renderPreview.
            final String url = AutocompleteApi.buildSearchUrl(getApplicationContext(),
                    queryString,
                    String.valueOf(page),
                    String.valueOf(20));

            AccountApi.request(url, new ResultCallback() {

                @Override
                public void onSuccess(Object result) {

                    // A response for an earlier query arriving after a new search is ignored, so
                    // it cannot mix into the new grid.
                    if (!queryString.equals(currentQuery)) {
                        return;
                    }

                    // The result is expected as a two-element array whose first element is the
                    // JSON object; any other length is treated as no data.
                    Object[] resultArry = (Object[]) result;

                    if (resultArry.length != 2) {
                        Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                        showResults();

                    } else {
                        Logger.debug("xyz", "onSuccess=" + "" + resultArry[0]);

                        JSONObject json = (JSONObject) resultArry[0];

                        if (json == null) {
                            Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                            showResults();
                            return;
                        }

                        boolean renderSucceed = renderPreview(page, json);

                        if (renderSucceed) {
                            Logger.debug("xyz", json.toString());

                            loadedPages.put(page, page);

                            showResults();
                            loadMoreFooter.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT)
                                    .show();
                            showResults();
                        }

                    }

                }

                @Override
                public void onFailure(Object result) {
                    // Unlike onSuccess, this path does not compare against currentQuery.
                    showResults();

                    // A Preview failure shows its info text, or a default "no more data" message,
                    // hides the footer, and leaves the page marked, so it is not requested again
                    // for this query.
                    if (null != result && result instanceof Preview) {
                        Preview preview = (Preview) result;
                        loadMoreFooter.setVisibility(View.GONE);
                        String okA = "没有更多数据";

                        if (preview.getInfo() != null) {
                            okA = preview.getInfo();
                        }

                        Toast.makeText(getApplicationContext(), okA, Toast.LENGTH_LONG).show();
                    } else {
                        // show cache info
                        String cacheData = HttpCache.get(getApplicationContext(), url);
                        // Falls back to the cached body stored for the same URL and renders it as
                        // if it came from the server.
                        if (cacheData != null) {
                            try {
                                JSONObject json = new JSONObject(cacheData);
                                boolean renderSucceed = renderPreview(page, json);

                                if (renderSucceed) {
                                    Logger.debug("xyz", "run AsyncHttpCache" + json.toString());
                                } else {
                                    Logger.debug("xyz", "onFailure");
                                    // Unmarking the page lets a later scroll request it again.
                                    loadedPages.delete(page);
                                    loadMoreFooter.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(),
                                            "异常：" + (result == null ? "" : result.toString()),
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.debug("xyz", "onFailure");
                                // A cached body that is not valid JSON is handled like a render
                                // failure: the page is unmarked and the error is shown.
                                loadedPages.delete(page);
                                loadMoreFooter.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(),
                                        "异常：" + (result == null ? "" : result.toString()), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // With no cache entry, the page is unmarked so it can be retried, and
                            // the failure result's text is shown.
                            Logger.debug("xyz", "onFailure");
                            loadedPages.delete(page);
                            loadMoreFooter.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),
                                    "异常：" + (result == null ? "" : result.toString()), Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent alongside the lifecycle callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {

        // While the delete button is visible, back clears the search instead of leaving; a second
        // back then exits.
        if (searchBoxDelete != null && searchBoxDelete.getVisibility() == View.VISIBLE) {
            resetSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears the box with the watcher attached, so the watcher also hides the delete button and
     * the suggestion list. Setting currentQuery to "" stops scroll loading and makes
     * searchCurrentQuery do nothing. The grid adapter and loadedPages are left as they are until
     * the next searchFor.
     */
    final void resetSearch() {

        searchEditText.setText("");
        currentQuery = "";
        searchGridLayout.setVisibility(View.GONE);
        searchBoxDelete.setVisibility(View.GONE);
        autoCompleteList.setVisibility(View.GONE);

    }
}
