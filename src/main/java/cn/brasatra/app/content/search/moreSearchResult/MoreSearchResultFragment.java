/*
 * Shows paged search results for one tag and one content type. newInstance stores both in the
 * arguments, and onCreate reads them back. onViewCreated builds the prompt, title and adapter,
 * then onActivityCreated creates the presenter and loads the first page. Pull-to-refresh and
 * load-more gestures go to the presenter, which calls back into the ResultView methods to fill,
 * extend or empty the list. Tapping through an item opens a detail screen chosen by the class of
 * the data that item holds.
 */
package cn.brasatra.app.content.search.moreSearchResult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.search.model.MoreSearchResult;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Validator;

public class MoreSearchResultFragment extends BaseRefreshFragment
        implements MoreSearchResultContract.ResultView,
        TagResultItemRecyclerViewHolder.TagResultItemListener {

    /**
     * Request code passed when a result item opens an ask or video detail screen.
     */
    public static final int REQUEST_CODE = 1001;
    private static final String TAG = LogUtil.tagFor(MoreSearchResultFragment.class);

    public static final String TAG_ARG = "tag";
    public static final String TYPE_ARG = "type";

    /**
     * Starts empty; onCreate replaces it with the argument, or with "" when the argument is
     * absent.
     */
    private String tagName = "";

    private String type = "";

    private MoreSearchResultContract.ResultPresenter presenter;

    @BindView(R.id.text_tag)
    TextView tagTextView;

    @BindView(R.id.text_empty_prompt)
    TextView emptyPromptText;

    ResultAdapter adapter;

    /**
     * 实例化入口
     *
     * @param tag  带搜索的标签
     * @param type 搜索类型
     * @return MoreSearchResultFragment
     */
    public static MoreSearchResultFragment newInstance(String tag,String type) {
        MoreSearchResultFragment fragment = new MoreSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(TAG_ARG, tag);
        args.putString(TYPE_ARG, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "" default covers a missing key, but getArguments() itself must be non-null, so the
        // fragment has to be created through newInstance.
        tagName = getArguments().getString(TAG_ARG, "");
        type = getArguments().getString(TYPE_ARG, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so the adapter already exists by the time the presenter
        // delivers its first results.
        super.onActivityCreated(savedInstanceState);
        //Instance of Presenter
        presenter = new ResultPresenterImpl(this);
        //Initiate first Page
        presenter.setKeyword(Validator.removeNonLetters(tagName));
        presenter.setType(type);
        // Keyword and type must be set before this call, because the request reads both fields.
        presenter.refresh();
    }

    private void initViews() {
        String prompt = "";
        // The prompt word depends on the type; a type matching none of the three branches leaves
        // the prompt empty.
        if (TextUtils.equals(MoreSearchResultContract.ResultPresenter.TYPE_ASK, type)) {
            prompt = getString(R.string.text_search_tag_empty_more_prompt, "话题");
        } else if (TextUtils.equals("recipe", type)){
            prompt = getString(R.string.text_search_tag_empty_more_prompt, "食谱");
        } else if (TextUtils.equals(MoreSearchResultContract.ResultPresenter.TYPE_VIDEO, type)){
            prompt = getString(R.string.text_search_tag_empty_more_prompt, "视频");
        }
        emptyPromptText.setText(prompt);
        // For tagName abc this yields "abc"搜索结果.
        String tagTitle = String.format("\"%s\"搜索结果", tagName);
        tagTextView.setText(tagTitle);
        initListeners();
        //View
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ResultAdapter(getActivity(), this, type);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // The base handler runs first, then the presenter resets to the first page and requests it
        // again.
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The presenter advances its page before issuing the request.
        presenter.loadMore();
    }

    @Override
    public void onClickItem(View view) {

    }

    @Override
    public void onSkip(View view) {
        Object object = view.getTag();
        // The item view's tag carries the PageBean bound to it, and any other tag is ignored.
        if (object != null && object instanceof PageBean) {
            PageBean pageBean = (PageBean) object;
            // Asks open the ask detail screen and videos start the video screen, each by id; any
            // other payload does nothing.
            if (pageBean.data instanceof AskDetail) {
                AskManageActivity.launchDetail(getActivity(), REQUEST_CODE, ((AskDetail) pageBean.data).id);
            } else if (pageBean.data instanceof VideoDetail) {
                VideoManageActivity.startVideo(getActivity(), REQUEST_CODE, ((VideoDetail) pageBean.data).id, false,"videoDetail");
            }
        }
    }

    @Override
    public void showResult(MoreSearchResult result) {
        //View
        pullToRefresh.setVisibility(View.VISIBLE);
        // The list and the empty prompt are shown one at a time; showing results hides the prompt
        // and replaces every adapter item.
        emptyPromptText.setVisibility(View.GONE);
        adapter.setResult(result);
    }

    @Override
    public void appendResult(MoreSearchResult result) {
        // Visibility is left unchanged, so appended items appear only while the list is already
        // shown.
        adapter.addResult(result);
    }

    @Override
    public void showEmpty() {
        // Hides the list and shows the type-specific prompt built in initViews.
        pullToRefresh.setVisibility(View.GONE);
        emptyPromptText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean nonMore) {
        // Passes the last-page flag to the base class, which ends the refresh or load indicator.
        finishRefreshWithEnd(nonMore);
    }
}
