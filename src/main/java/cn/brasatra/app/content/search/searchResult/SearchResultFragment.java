/*
 * Shows the results of one keyword search as a sectioned list. newInstance stores the keyword in
 * the arguments, and onCreate reads it back. onViewCreated sets up the list and adapter, then
 * onActivityCreated creates the presenter and starts the search, so callbacks find the views
 * ready. The presenter answers through showResult, showEmpty and finishLoading. A tapped row
 * reaches onSkip, which opens an ask or video detail screen or replaces this fragment with one
 * listing more results of one kind. onDestroyView cancels any pending search before the views go
 * away.
 */
package cn.brasatra.app.content.search.searchResult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.content.search.moreSearchResult.MoreSearchResultFragment;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;
import cn.brasatra.app.util.Validator;

public class SearchResultFragment extends BaseRefreshFragment implements SearchResultContract.SearchResultView,
        TagResultItemRecyclerViewHolder.TagResultItemListener {
    public static final int REQUEST_CODE_VIDEO = 1001;
    /**
     * Equals 1002, one above the video code, so the two detail screens get distinct request codes.
     */
    public static final int REQUEST_CODE_ASK = REQUEST_CODE_VIDEO + 1;
    public static final String KEY_ARG = "key";
    /**
     * Stays empty until onCreate reads the argument.
     */
    private String keyword = "";

    public static SearchResultFragment newInstance(String key) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle data = new Bundle();
        data.putString(KEY_ARG, key);
        searchResultFragment.setArguments(data);
        return searchResultFragment;
    }

    private SearchResultContract.SearchPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty keyword when the argument is absent; getArguments is non-null for
        // instances made by newInstance.
        keyword = getArguments().getString(KEY_ARG, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before the base call so that the base setup already sees swipe disabled.
        swipeEnabled = false;
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new SearchPresenterImpl(this);
        // The title shows the keyword as typed, but the search uses it with non-letters removed.
        presenter.search(Validator.removeNonLetters(keyword));
    }

    @BindView(R.id.text_tag)
    TextView tagTextView;
    @BindView(R.id.text_empty_prompt)
    TextView emptyPromptText;

    TagSearchResultAdapter adapter;

    private void initViews() {
        //设置搜索结果
        String resultText = String.format("\"%s\"搜索结果", keyword);
        // The title shows the keyword wrapped in quotes.
        tagTextView.setText(resultText);

        // pullToRefresh is the base fragment's list view; it gets a vertical layout and the
        // adapter that setResult later fills.
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TagSearchResultAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }


    @Override
    public void onSkip(View view) {
        // A String tag comes from the footer's setMoreTag and names a section ("video" or "ask").
        // A PageBean tag carries one result entry.
        Object object = view.getTag();
        // Views without a tag are ignored.
        if (object != null) {
            if (object instanceof PageBean) {
                PageBean bean = (PageBean) object;
                // Entry types other than AskDetail or VideoDetail open nothing.
                if (bean.data instanceof AskDetail) {
                    AskManageActivity.launchDetail(getContext(), REQUEST_CODE_ASK, ((AskDetail) bean.data).id);
                } else if (bean.data instanceof VideoDetail) {
                    VideoManageActivity.startVideo(getContext(), REQUEST_CODE_VIDEO, ((VideoDetail) bean.data).id, false, "videoDetail");
                }
            } else if (object instanceof String) {
                ((SearchManageActivity) baseActivity)
                        .replaceFragment(MoreSearchResultFragment.newInstance(keyword, object.toString()));
            }
        }
    }

    /**
     * Plain row clicks do nothing here; only onSkip navigates.
     */
    @Override
    public void onClickItem(View view) {

    }

    @Override
    public void showResult(SearchResult result) {
        // Shows the list and hides the prompt, which undoes an earlier showEmpty.
        pullToRefresh.setVisibility(View.VISIBLE);
        emptyPromptText.setVisibility(View.GONE);
        adapter.setResult(result);
    }


    @Override
    public void showEmpty() {
        pullToRefresh.setVisibility(View.GONE);
        emptyPromptText.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoading() {
        // Called on both completion and error, so loading also ends when the search fails.
        finishRefreshWithPager();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the base teardown so that no late search reply reaches views being
        // destroyed.
        presenter.unsubscribe();
        super.onDestroyView();
    }
}
