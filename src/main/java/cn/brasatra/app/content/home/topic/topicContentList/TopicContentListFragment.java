/*
 * Shows a titled, pull-to-refresh list of a topic's videos. newInstance stores the topic id and
 * title as arguments, onCreate reads them back, onViewCreated wires the list and adapter, and
 * onActivityCreated creates the presenter, which onResume gives the topic id before loading the
 * first page. Refresh, retry and load-more gestures are forwarded to the presenter, which answers
 * through the View callbacks at the bottom. Tapping a card whose tag is a VideoDetail opens that
 * video.
 */
package cn.brasatra.app.content.home.topic.topicContentList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.view.TopTitleBarView2;

import java.util.ArrayList;

public class TopicContentListFragment extends BaseRefreshFragment implements SkipListener, TopicContentListContract.View {
    @BindView(R.id.top_bar_title)
    TopTitleBarView2 topTitleBarView;

    private static final String EXTRA_TOPIC_ID = "topic_id";
    private static final String EXTRA_TOPIC_TITLE = "topic_title";
    private String topicId;
    private String topicTitle;

    TopicContentListAdapter adapter;

    private TopicContentListContract.Presenter presenter;

    public static TopicContentListFragment newInstance(String topicId, String title) {
        TopicContentListFragment fragment = new TopicContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TOPIC_ID, topicId);
        bundle.putString(EXTRA_TOPIC_TITLE, title);
        // The topic id and title travel in the arguments bundle, which is read back in onCreate().
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was made through newInstance, so creating it
        // any other way fails here.
        topicId = getArguments().getString(EXTRA_TOPIC_ID);
        topicTitle = getArguments().getString(EXTRA_TOPIC_TITLE);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_topic_conent_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creating the presenter here, before onResume, means it exists by the time onResume calls
        // it.
        presenter = new TopicContentListPresenter(this);
    }

    private void initView() {
        topTitleBarView.setTitleText(topicTitle);
        // The fragment is both the paging and the refresh listener, so pull gestures land in
        // onRefresh and list-end scrolls in onLoadMore.
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the listener lets the card holders report taps back to onSkip.
        adapter = new TopicContentListAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads from the first page and
        // replaces whatever was shown.
        presenter.setTopicId(topicId);
        presenter.loadData();
    }

    @Override
    public void onSkip(View view) {
        Object tag = view.getTag();
        // Taps on views without a VideoDetail tag are ignored.
        if (tag != null && tag instanceof VideoDetail) {
            VideoManageActivity.startVideo(getContext(), -1, ((VideoDetail) tag).id, false, "videoDetail");
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh and retry both start over from the first page, while load more asks for
        // the next one.
        presenter.loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadData();
    }

    @Override
    public void showItems(ArrayList<VideoDetail> items) {
        // Replaces the adapter's items with the first page; showMoreItems appends instead.
        adapter.setItems(items);
    }

    @Override
    public void showMoreItems(ArrayList<VideoDetail> items) {
        adapter.addItems(items);
    }

    @Override
    public void showNetError() {
        showNetException(baseActivity);
    }

    @Override
    public void finishRefresh(boolean lastPage) {
        finishRefreshWithEnd(lastPage);
    }
}
