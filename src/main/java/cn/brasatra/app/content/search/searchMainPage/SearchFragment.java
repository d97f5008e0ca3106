/*
 * Search landing page with a search box, a recent-history list and a hot-words list. The presenter
 * is created in onCreate, the views are wired in onViewCreated, hot words are reloaded on every
 * onResume, and the history is saved on every onPause. A submitted search, a history-row tap and a
 * hot-word tap all end the same way: the word is added to SearchHistoryManager, the history
 * adapter is refreshed newest first, and the activity swaps in a SearchResultFragment for that
 * word. Back presses, title taps and touches on the root view hide the keyboard.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.search.model.KeyWord;
import cn.brasatra.app.content.search.searchResult.SearchResultFragment;
import cn.brasatra.app.ui.view.SearchTopTitleBarView;
import cn.brasatra.app.ui.widget.SearchWidget;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ToastUtil;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements SkipListener, SearchContract.View {


    @BindView(R.id.top_bar_title) SearchTopTitleBarView topTitleBarView;
    @BindView(R.id.root_view) LinearLayout scrollRootView;
    @BindView(R.id.widget_search) SearchWidget searchWidget;
    @BindView(R.id.recycler_search_history_list) RecyclerView recyclerSearchHistoryList;
    @BindView(R.id.layout_history_record) LinearLayout layoutHistoryRecord;
    @BindView(R.id.recycler_key_words) RecyclerView recyclerKeyWords;

    private static final String TAG11 = LogUtil.tagFor(SearchFragment.class);

    private HotWordAdapter keyWordAdapter;
    private SearchContract.Presenter presenter;
    /**
     * Set in setupViews; the focus callback reads it to decide whether the history panel is shown.
     */
    private SearchHistoryManager historyManager;
    private SearchHistoryListAdapter historyAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter holds this fragment as its view. loadHotWords is called only from
        // onResume, which runs after keyWordAdapter exists, so showHotWords always has an adapter
        // to fill.
        presenter = new SearchPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        // In the title bar, back only hides the keyboard and the right action does nothing.
        topTitleBarView.setTitleOnClickListener(new SearchTopTitleBarView.TitleBarListener(){

            @Override
            public void onBackClick(View view) {
                searchWidget.hideKeyboard();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

        searchWidget.setSearchWidgetListener(new SearchWidget.SearchWidgetListener(){
            @Override
            public void onFocusGained() {
                // The keyboard asks for focus 0.5 s later, when the page may be left already and
                // the unbinder has set layoutHistoryRecord to null.
                if (layoutHistoryRecord == null) {
                    return;
                }
                // While the search box has focus, the history panel is shown only if at least one
                // word is stored.
                if (historyManager.hasKeyWords()) {
                    layoutHistoryRecord.setVisibility(View.VISIBLE);
                }else {
                    layoutHistoryRecord.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClearClicked() {}

            @Override
            public void onSearchSubmitted() {
                String keyWord = searchWidget.getText();
                // Null or empty input shows a toast and returns without recording or searching.
                if(TextUtils.isEmpty(keyWord)){
                    ToastUtil.showToast(getContext(), "搜索内容不能为空");
                    return;
                }

                // This is the same singleton as historyManager; the adapter is refilled newest
                // first so the new word heads the list.
                SearchHistoryManager.getInstance().addKeyWord(keyWord);
                historyAdapter.setItems(historyManager.getRecentKeyWords());

                ((SearchManageActivity)baseActivity).replaceFragment(SearchResultFragment.newInstance(keyWord));
            }

            @Override
            public void onFocusLost() {
                if(layoutHistoryRecord!=null){
                    layoutHistoryRecord.setVisibility(View.GONE);
                }
            }
        });

        // Must be assigned during setup, because onFocusGained uses it without a null check.
        historyManager = SearchHistoryManager.getInstance();

        scrollRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchWidget.hideKeyboard();
                // Returning false leaves the touch unconsumed, so the views can still handle it.
                return false;
            }
        });

        recyclerSearchHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerSearchHistoryList.setHasFixedSize(true);
        historyAdapter = new SearchHistoryListAdapter(getContext(), this);
        recyclerSearchHistoryList.setAdapter(historyAdapter);
        // The adapter is filled once here; later updates replace its items through setItems.
        historyAdapter.addItems(historyManager.getRecentKeyWords());

        //热门搜索标签

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerKeyWords.setLayoutManager(linearLayoutManager);


        // The fragment is passed as the listener, so hot-word taps arrive at onSkip.
        keyWordAdapter = new HotWordAdapter(getContext(), this);
        recyclerKeyWords.setAdapter(keyWordAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // fetch the hot search words
         presenter.loadHotWords();
    }

    @OnClick({R.id.top_bar_title, R.id.img_clear_action})
    public void onClickedView(View view){
        switch (view.getId()){
            case R.id.top_bar_title:
                searchWidget.hideKeyboard();
                break;
            case R.id.img_clear_action:
                // SearchHistoryListAdapter.clearItems also empties SearchHistoryManager and its
                // stored string, so the cleared history stays gone.
                historyAdapter.clearItems();
                layoutHistoryRecord.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showHotWords(ArrayList<KeyWord> keyWords) {
        // Called by the presenter when a hot-words response succeeds.
        keyWordAdapter.setKeyWords(keyWords);
    }

    @Override
    public void onPause() {
        // Each pause writes the current history to the service config, so words added on this page
        // persist.
        super.onPause();
        // persist the search history
        SearchHistoryManager.getInstance().save();
    }

    @Override
    public void onSkip(View view) {
        // The bind methods set the tag: a KeyWord for hot-word rows and a String for history rows.
        // A view without a tag is ignored.
        Object object = view.getTag();
        if(object!=null){
            searchWidget.hideKeyboard();
            // A tag of any other type leaves this empty string as the word that is recorded and
            // searched.
            String keyWord = "";
            if (object instanceof KeyWord){
                keyWord = ((KeyWord)object).name;
            }else if(object instanceof String){
                keyWord = object.toString();
            }
            SearchHistoryManager.getInstance().addKeyWord(keyWord);
            historyAdapter.setItems(historyManager.getRecentKeyWords());

            ((SearchManageActivity)baseActivity).replaceFragment(SearchResultFragment.newInstance(keyWord));
        }
    }

    @Override
    public boolean isBackHandled() {
        // Hides the keyboard, then lets the base class decide whether the back press is consumed.
        searchWidget.hideKeyboard();
        return super.isBackHandled();
    }

}
