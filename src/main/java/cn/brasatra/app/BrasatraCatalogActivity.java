/*
 * Shows a two-pane category catalog and a paged keyword search over one screen. A category tree is
 * loaded once in onCreate. Its top-level entries become rows in a left menu, and the selected
 * entry's nested children fill the right pane in rows of three; tapping a leaf starts a search
 * with its title. Searches load pages of 20 results into a staggered grid. fetchPage records each
 * requested page in hasGetPage so no page is fetched twice, showPreviewResult renders each
 * response, and the scroll listener asks for the next page once the grid nears its end. The fields
 * keyword, hasGetPage, adapter and totalCount are shared by every search path, and every new
 * search clears hasGetPage before fetching page 1.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import cn.brasatra.dao.Preview;
import cn.brasatra.dao.ResultCategory;
import cn.brasatra.dao.SearchHistory;
import cn.brasatra.dao.BrasatraCategory;

import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that combines the category browser with search results; searches can come from the text
 * box, a category leaf, or a "title" extra in the launching intent.
 */
public class BrasatraCatalogActivity extends Activity {

    /**
     * Current search text, read by the scroll listener when it loads further pages; it is set by
     * the editor action, the search button, applyKeyword and the intent extra.
     */
    String keyword = null;
    /**
     * Total result count taken from page 1 only, compared with page * 20 to decide whether more
     * pages exist.
     */
    private int totalCount;

    /**
     * Pages already requested or loaded for the current keyword, keyed and valued by page number;
     * the presence of a key blocks a repeat fetch of that page.
     */
    SparseArray<Integer> hasGetPage = new SparseArray<Integer>();

    /**
     * Currently highlighted left-menu row and its marker image, kept at matching indexes; each
     * click handler empties both lists and then adds one entry to each.
     */
    ArrayList<RelativeLayout> selectRlList = new ArrayList<RelativeLayout>();
    ArrayList<ImageView> selectList = new ArrayList<ImageView>();

    RelativeLayout catalogContainer;
    ListView historyListView;
    RelativeLayout gridLayout;

    /**
     * Source of the category tree that builds both catalog panes.
     */
    private AutocompleteApi catalogService;
    LinearLayout leftContainer;
    private LinearLayout recipeContainer;
    LinearLayout searchDeleteButton, progressView;
    private LinearLayout historySearchTable, popularTable, suggestLayout;
    ScrollView catalogScrollView;
    LayoutInflater inflater;
    EditText searchEditText;
    private View backButton, footerView;

    private Dao<SearchHistory, Integer> searchHistoryDao = null;
    private StaggeredGridView gridView;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_catalog_layout);
        catalogService = new AutocompleteApi(getApplicationContext());
        AppInitializer.init(getApplicationContext());
        inflater = getLayoutInflater();

        backButton = (ImageButton) findViewById(R.id.title_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recipeContainer = (LinearLayout) findViewById(R.id.recipe_catalog_container);
        progressView = (LinearLayout) findViewById(R.id.progress);
        catalogScrollView = (ScrollView) findViewById(R.id.catalog_sroll_view);
        leftContainer = (LinearLayout) findViewById(R.id.catalog_left_container);
        searchDeleteButton = (LinearLayout) findViewById(R.id.search_box_delete);
        gridLayout = (RelativeLayout) findViewById(R.id.search_grid_layout);
        historySearchTable = (LinearLayout) findViewById(R.id.search_suggest_table_history_search);
        popularTable = (LinearLayout) findViewById(R.id.search_suggest_table_popular);
        catalogContainer = (RelativeLayout) findViewById(R.id.search_catalog_container);
        historyListView = (ListView) findViewById(R.id.search_history_list_view);
        suggestLayout = (LinearLayout) findViewById(R.id.search_suggest_layout);
        searchEditText = (EditText) findViewById(R.id.search_edit_text);

        gridView = (StaggeredGridView) findViewById(R.id.search_grid_view);
        // The load-more footer is attached once and hidden; showPreviewResult shows it, or removes
        // and re-adds it, depending on how many results remain.
        footerView = inflater.inflate(R.layout.pull_to_refresh, null);
        gridView.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
        RelativeLayout searchButtonLayout = (RelativeLayout) findViewById(R.id.search_btn_layout);

        // Runs a search for any editor action id, and always returns true so the action is
        // consumed even when the box is blank.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String en = searchEditText.getText().toString();
                // Blank or whitespace-only input is ignored, so no request is made.
                if (en != null && !en.trim().equals("")) {
                    keyword = en;
                    // Forgets the pages loaded for the previous keyword; without this, page 1 of a
                    // new search would be seen as already fetched and skipped.
                    hasGetPage.clear();
                    InputMethodManager imm = (InputMethodManager) BrasatraCatalogActivity.this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    // The adapter is not replaced here; showPreviewResult clears it when page 1
                    // arrives.
                    fetchPage(1, en);
                }
                return true;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            // The delete button is shown only while the trimmed text is non-empty; onBackPressed
            // relies on this visibility to decide what back does.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String en = searchEditText.getText().toString();
                if (en != null && en.trim().length() > 0) {
                    searchDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    searchDeleteButton.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Same search path as the keyboard action: record the keyword, reset the page record, hide
        // the keyboard, fetch page 1.
        searchButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String en = searchEditText.getText().toString();
                if (en != null && !en.trim().equals("")) {
                    keyword = en;
                    hasGetPage.clear();
                    InputMethodManager imm = (InputMethodManager) BrasatraCatalogActivity.this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    fetchPage(1, en);
                }
            }
        });

        searchDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch();
            }
        });

        // Drops the initial focus and keyboard so the catalog is visible on entry.
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        // Loads the category tree; the callback builds the left menu and selects its first entry.
        catalogService.loadCategories(getApplicationContext(), "0", new ResultCallback() {

            @Override
            public void onFailure(Object val) {
                // Logs "失败" (failure) when no failure value is given.
                Logger.debug("onFailure==", val == null ? "失败" : val.toString());
            }

            @Override
            public void onSuccess(Object obj) {
                ResultCategory catalog = (ResultCategory) obj;
                // A missing result or status "0" returns before any view is toggled, so the
                // progress view stays on screen.
                if (catalog == null || "0".equals(catalog.getStatus())) {
                    return;
                }
                // Shows the catalog scroll view and hides the result grid and the progress view.
                catalogScrollView.setVisibility(View.VISIBLE);
                gridLayout.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                if (catalog.getTree() == null) {
                    return;
                }
                // Each top-level recommended category becomes one row in the left menu.
                final ArrayList<BrasatraCategory> list = catalog.getTree().getRecommendCategory();

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // j keeps this row's index so the click handler can read the matching
                        // category's children.
                        final int j = i;
                        final BrasatraCategory category = list.get(i);
                        // 左侧菜单
                        final RelativeLayout leftView = (RelativeLayout) inflater.inflate(R.layout.brasatra_catalog_view_item, null);
                        final RelativeLayout rela = (RelativeLayout) leftView.findViewById(R.id.catalo_rela);
                        final TextView leftText = (TextView) leftView.findViewById(R.id.text);
                        leftText.setText(category.getTitle());
                        leftContainer.addView(leftView);
                        ImageView img = (ImageView) leftView.findViewById(R.id.img_select);
                        img.setVisibility(View.GONE);

                        // 每个click里面的操作都一样
                        rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int i = 0;
                                // i walks selectList in step with selectRlList, so the marker at
                                // index i belongs to row rl.
                                for (RelativeLayout rl : selectRlList) {
                                    ImageView image = (ImageView) selectList.get(i).findViewById(R.id.img_select);
                                    image.setVisibility(View.GONE);// 设置非显示
                                    TextView text = (TextView) rl.findViewById(R.id.text);
                                    text.setTextColor(getResources().getColor(R.color.ff9a9a9a));// 设置非选中状态的文字颜色
                                    rl.setBackgroundResource(R.drawable.corners_category_left_bg);
                                    i++;
                                }
                                selectRlList.clear();
                                selectList.clear();

                                // 点击的逻辑
                                ImageView img = (ImageView) leftView.findViewById(R.id.img_select);
                                img.setVisibility(View.VISIBLE);

                                TextView textView = (TextView) rela.findViewById(R.id.text);
                                // A selected row loses its background and takes the accent text
                                // color; unselected rows get the rounded gray background and gray
                                // text.
                                rela.setBackgroundDrawable(null);
                                textView.setTextColor(getBaseContext().getResources().getColorStateList(R.color.e04e1f));

                                selectRlList.add(rela);
                                selectList.add(img);
                                ArrayList<BrasatraCategory> recommendList = list.get(j).getRecommendCategory();
                                // isFirst = true empties the right pane before the new children
                                // are drawn.
                                buildCategories(recommendList, true);

                            }
                        });

                        // select the first item initially
                        if (i == 0) {
                            // Repeats the click logic for the first row so a category is selected
                            // on load; at this point both selection lists are still empty, so the
                            // reset loop does nothing.
                            int k = 0;
                            for (RelativeLayout rl : selectRlList) {
                                ImageView image = (ImageView) selectList.get(k).findViewById(R.id.img_select);
                                image.setVisibility(View.GONE);// 设置非显示
                                TextView text = (TextView) rl.findViewById(R.id.text);
                                text.setTextColor(getResources().getColor(R.color.ff9a9a9a));// 设置非选中状态的文字颜色
                                rl.setBackgroundResource(R.drawable.corners_category_left_bg);
                                k++;
                            }
                            selectRlList.clear();
                            selectList.clear();

                            // 点击的逻辑
                            ImageView selectedImg = (ImageView) leftView.findViewById(R.id.img_select);
                            selectedImg.setVisibility(View.VISIBLE);

                            TextView selectedText = (TextView) rela.findViewById(R.id.text);
                            rela.setBackgroundDrawable(null);
                            selectedText.setTextColor(getBaseContext().getResources().getColorStateList(R.color.e04e1f));

                            selectRlList.add(rela);
                            selectList.add(selectedImg);
                            ArrayList<BrasatraCategory> recommendList = list.get(0).getRecommendCategory();
                            buildCategories(recommendList, true);
                        }
                    }

                    // The catalog container is made visible only when the tree has a top-level
                    // list.
                    catalogContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // A fresh adapter also replaces this one in applyKeyword; paged results are appended to
        // whichever adapter is current.
        adapter = new GridAdapter(this, R.id.list_panel_content);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(scrollListener);

        // The history tab shows the history list and hides the catalog; the popular tab does the
        // reverse.
        historySearchTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanel(historyListView, catalogContainer);
            }
        });

        popularTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPanel(catalogContainer, historyListView);
            }
        });

        // When the screen is opened with a non-blank "title" extra, a search runs at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyword = (String) bundle.get("title");
            if (keyword != null) {
                if (!keyword.trim().equals("")) {
                    applyKeyword(keyword);
                }
            }
        }
    }

    /**
     * Hides results and empties the box, which through the text watcher also hides the delete
     * button, then returns to the popular catalog panel; keyword and hasGetPage are left as they
     * are until the next search resets them.
     */
    final void resetSearch() {
        gridLayout.setVisibility(View.GONE);
        searchEditText.setText("");
        searchDeleteButton.setVisibility(View.GONE);
        switchPanel(catalogContainer, historyListView);
    }

    // 递归去创建
    private boolean pendingTopMargin = false;

    /**
     * Walks the category list depth first. Entries with children recurse with isFirst false, so
     * the pane is kept, and may add a "more" item afterwards. Leaf entries are packed into
     * horizontal rows of up to three.
     */
    private void buildCategories(final ArrayList<BrasatraCategory> recommendList, boolean isFirst) {
        if (isFirst) {
            recipeContainer.removeAllViews();
        }

        // A null list still clears the pane when isFirst is true, which leaves the right pane
        // empty.
        if (recommendList == null) return;

        LinearLayout bigLayout = null;
        for (int i = 0; i < recommendList.size(); i++) {
            final BrasatraCategory category = recommendList.get(i);
            if (category == null) continue;

            if (category.getRecommendCategory() != null && category.getRecommendCategory().size() > 0) {
                // The margin flag is set only when rows already exist, so the first group in the
                // pane has no gap above it.
                if (recipeContainer.getChildCount() > 0) {
                    pendingTopMargin = true;
                }

                buildCategories(category.getRecommendCategory(), false);

                if (category.getNotRecommendCategory() != null
                        && category.getNotRecommendCategory().size() > 0) {
                    // 处理更多
                    bigLayout = (LinearLayout) recipeContainer.getChildAt(recipeContainer
                            .getChildCount() - 1);

                    if (bigLayout == null || bigLayout.getChildCount() == 3) {
                        bigLayout = new LinearLayout(getApplicationContext());
                        bigLayout.setOrientation(LinearLayout.HORIZONTAL);
                        recipeContainer.addView(bigLayout);
                    }

                    // Label is "更多" (more) followed by the group title, drawn in the main
                    // background color instead of black.
                    LinearLayout item = addCatalogItem(bigLayout, "更多" + category.getTitle(),
                            getResources().getColor(R.color.main_background));
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the "more" screen with the group's title and the category
                            // object itself.
                            Intent intent = new Intent(getApplicationContext(), BrasatraMoreCatalogActivity.class);
                            intent.putExtra("title", category.getTitle());
                            intent.putExtra("categorymore", category);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // A new row starts at indexes 0, 3, 6…, when no row exists yet, or when recursion
                // added rows after the current one. Example: group at 0 with no "more" item, then
                // leaves 1, 2, 3 → leaf 1 starts a row (bigLayout null), leaf 2 joins it, leaf 3
                // starts a new row because 3 % 3 == 0, giving rows [1,2] and [3].
                if (i % 3 == 0 || bigLayout == null
                        || bigLayout != recipeContainer.getChildAt(recipeContainer.getChildCount() - 1)) {
                    bigLayout = new LinearLayout(getApplicationContext());
                    bigLayout.setOrientation(LinearLayout.HORIZONTAL);
                    if (pendingTopMargin) {
                        // A freshly created layout has no params yet, so the null branch builds
                        // wrap-content params to carry the margin.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigLayout.getLayoutParams();
                        if (params == null) {
                            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        params.setMargins(0, AppInitializer.dipToPx(getApplicationContext(), 20.0F), 0, 0);
                        bigLayout.setLayoutParams(params);
                        pendingTopMargin = false;
                    }
                    recipeContainer.addView(bigLayout);
                }

                LinearLayout item = addCatalogItem(bigLayout, category.getTitle(), getResources().getColor(R.color.black));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaf items start a search for their own title.
                        applyKeyword(category.getTitle());
                    }
                });
            }

        }
        recipeContainer.invalidate();
    }

    private LinearLayout addCatalogItem(LinearLayout bigLayout, String text, int color) {
        // Inflates one catalog cell, applies its text and color, adds it centered to the given
        // row, and returns it so the caller can attach the click action.
        LinearLayout item = (LinearLayout) inflater.inflate(
                R.layout.brasatra_recipe_catalog_list_table_item, null);
        TextView textView = (TextView) item.findViewById(R.id.catalog_item_name);
        textView.setText(text);
        textView.setTextColor(color);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        bigLayout.addView(item, param);
        return item;
    }

    private void switchPanel(View show, View hide) {
        // Shows the suggestion area and both tabs; the tab matching the shown panel turns white
        // and the other turns gray.
        suggestLayout.setVisibility(View.VISIBLE);
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
        historySearchTable.setVisibility(View.VISIBLE);
        popularTable.setVisibility(View.VISIBLE);
        if (show == historyListView) {
            historySearchTable.setBackgroundColor(getResources().getColor(R.color.white));
            popularTable.setBackgroundColor(getResources().getColor(R.color.gray_e0dede));
        } else {
            historySearchTable.setBackgroundColor(getResources().getColor(R.color.gray_e0dede));
            popularTable.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    private void applyKeyword(String keyword) {
        // Swaps in a new empty adapter so no results from the old search remain in the grid; the
        // old one is cleared with notifications off.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter = null;
        adapter = new GridAdapter(this, R.id.list_panel_content);
        gridView.setAdapter(adapter);

        // Setting the text fires the text watcher, which shows the delete button; the cursor is
        // placed at the end.
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
        this.keyword = keyword;
        hasGetPage.clear();
        // The suggestion area is hidden right away; the grid becomes visible only once
        // showPreviewResult gets at least one item.
        suggestLayout.setVisibility(View.GONE);
        fetchPage(1, keyword);
    }

    private boolean showPreviewResult(int page, JSONObject json) {
        // Returns true only when the JSON parses to a preview with at least one item. A null JSON,
        // an empty list or any exception returns false, and exceptions are printed rather than
        // thrown.
        boolean success = false;
        try {
            if (page == 1) {
                // On page 1 the grid is emptied even if the response then turns out empty, so a
                // failed first page leaves no old results behind.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                // Notifications are turned back on so addItems refreshes the grid.
                adapter.setNotifyOnChange(true);
            }

            if (json == null) {
                Logger.debug("pcz", "json===" + json);
            } else {

                Preview pre = PreviewParser.parsePreview(json);
                if (pre == null || pre.getList() == null || pre.getList().size() == 0) {
                    Logger.debug("pcz", "pre===" + pre);
                } else {
                    if (page == 1) {
                        // Later pages keep the count from page 1.
                        totalCount = pre.getCount();
                    }
                    adapter.addItems(pre.getList());
                    // 20 is the page size also sent by fetchPage. Example with totalCount 45: page
                    // 1 gives 20 < 45 and page 2 gives 40 < 45, so the footer shows; page 3 gives
                    // 60 >= 45, so the footer is removed.
                    if (page * 20 < totalCount) {
                        // If an earlier page removed the footer it is added back, and the adapter
                        // is set again so the grid picks up the footer.
                        if (gridView.getFooterViewsCount() == 0) {
                            gridView.addFooterView(footerView, null, false);
                            gridView.setAdapter(adapter);
                        }
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                        gridView.removeFooterView(footerView);
                    }

                    // Results take the screen; the tabs and suggestion area are hidden.
                    gridLayout.setVisibility(View.VISIBLE);
                    historySearchTable.setVisibility(View.GONE);
                    popularTable.setVisibility(View.GONE);
                    suggestLayout.setVisibility(View.GONE);
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Marks the page before the request, so repeated scroll events for the same page return early
     * while it loads. The URL asks for this page with 20 items.
     */
    private synchronized void fetchPage(final int page, String keyword) {
        if (hasGetPage.get(page) != null) {
            Logger.debug("pcz", "hasPage===" + page);
            return;
        }
        hasGetPage.put(page, page);

        final String url = AutocompleteApi.buildSearchUrl(getApplicationContext(), keyword, String.valueOf(page), String.valueOf(20));

        AccountApi.request(url,
                new ResultCallback() {
                    @Override
                    public void onFailure(Object val) {
                        // A Preview failure carries the server's message, or falls back to
                        // "没有更多数据" (no more data); the page stays marked, so it is not requested
                        // again.
                        if (val != null && val instanceof Preview) {
                            Preview pre = (Preview) val;
                            footerView.setVisibility(View.GONE);
                            String msg = null;
                            if (pre.getInfo() != null) {
                                msg = pre.getInfo();
                            } else {
                                msg = "没有更多数据";
                            }
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        } else {
                            // Other failures try the cached response for the same URL; if it
                            // renders at least one item, the page stays marked and no error is
                            // shown.
                            String cacheJson = HttpCache.read(getApplicationContext(), url, false);
                            if (cacheJson != null) {
                                try {
                                    JSONObject json = new JSONObject(cacheJson);
                                    if (showPreviewResult(page, json)) {
                                        Logger.debug("pcz", "run AsyncHttpCache" + json.toString());
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Logger.debug("pcz", "onFailure");
                            // Unmarking the page lets a later scroll retry it.
                            hasGetPage.delete(page);
                            footerView.setVisibility(View.GONE);
                            // Toast text is "异常：" (exception:) followed by the failure value, or
                            // nothing after the prefix when the value is null.
                            Toast.makeText(getApplicationContext(), "异常：" + (val == null ? "" : val.toString()), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // Expects a two-element array whose first element is the JSON response;
                        // any other shape, or an empty result, shows "没有数据" (no data) and leaves
                        // the page marked.
                        Object[] ret = (Object[]) obj;
                        if (ret.length == 2) {
                            Logger.debug("pcz", "onSuccess=" + ret[0]);
                            JSONObject json = (JSONObject) ret[0];
                            if (json != null && showPreviewResult(page, json)) {
                                Logger.debug("pcz", json.toString());
                                hasGetPage.put(page, page);
                                footerView.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * When scrolling stops with the last visible position at or past half the count minus 2, the
     * next page number is derived from the count. Example: 40 items → trigger at position 18 or
     * later, page = 40 / 20 + 1 = 3; fetchPage drops it if page 3 is already recorded.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (view.getLastVisiblePosition() >= view.getCount() / 2 - 2) {
                    int page = view.getCount() / 20 + 1;
                    Logger.verbose("SearchSuggestActivity", "view.getCount()==" + view.getCount() + "  "
                            + "onScroll lastInScreen - so load more==" + "page=" + page);
                    Logger.debug("SearchSuggestActivity", "onLoadMoreItems  page===" + page);
                    fetchPage(page, keyword);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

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

    @Override
    public void onBackPressed() {
        if (searchDeleteButton.getVisibility() == View.VISIBLE) {
            resetSearch();
        } else {
            super.onBackPressed();
        }

    }

}
