/*
 * Shows the videos of one category in a pull-to-refresh list and opens one when its tagged view is
 * tapped. The category id travels in the fragment arguments, is read in onCreate and handed to a
 * VideoDetailListPresenter that is created in onActivityCreated. onResume, refresh, load-more and
 * dismissing the network error each ask the presenter for data. The presenter answers through the
 * View callbacks, which fill the adapter and the title bar, and its subscriptions are dropped in
 * onDestroyView.
 */
package cn.brasatra.app.content.video.videolist;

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
import cn.brasatra.app.ui.view.TopTitleBarView;

import java.util.ArrayList;

public class VideoDetailListFragment extends BaseRefreshFragment implements SkipListener, VideoDetailListContract.View {
    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;

    /**
     * The same key is written in newInstance and read in onCreate, so the two must stay in step.
     */
    private static final String CATEGORY_ID_KEY = "category_id";

    private VideoDetailListContract.Presenter presenter;
    private String categoryId;
    VideoDetailAdapter adapter;

    public static VideoDetailListFragment newInstance(String categoryId) {
        VideoDetailListFragment fragment = new VideoDetailListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        categoryId = getArguments().getString(CATEGORY_ID_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, before onResume starts the first load whose callbacks write
        // into it.
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume() calls into presenter, so this must have run before onResume().
        presenter = new VideoDetailListPresenter(this);
    }

    private void initRecyclerView() {
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoDetailAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The category is set before each load, and every onResume() call reloads from page one.
        presenter.setCategoryId(categoryId);
        presenter.loadFirstPage();
    }

    @Override
    public void onSkip(View view) {
        // A view whose tag is not a VideoDetail is ignored, so only tagged rows start the video
        // screen.
        Object tag = view.getTag();
        if (tag != null && tag instanceof VideoDetail) {
            VideoDetail detail = (VideoDetail) tag;
            VideoManageActivity.startVideo(getContext(), -1, detail.id, false, "videoDetail");
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh always restarts from page one and replaces the current items.
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadNextPage();
    }

    @Override
    public void hideNetException() {
        super.hideNetException();
        // Dismissing the network error retries from page one, not from the page that failed.
        presenter.loadFirstPage();
    }

    @Override
    public void showFirstPage(ArrayList<VideoDetail> result) {
        adapter.setItems(result);
        // The title comes from the first item's category; on an empty page getItem returns null,
        // so the title is left unchanged.
        VideoDetail item = adapter.getItem(0);
        if (item != null && item.category != null) {
            topTitleBarView.setTitleText(item.category.title);
        }
    }

    @Override
    public void appendPage(ArrayList<VideoDetail> result) {
        adapter.addItems(result);
    }

    @Override
    public void showLoadError() {
        showNetException(baseActivity);
    }

    @Override
    public void finishPaging(boolean lastPage) {
        // Passes the presenter's last-page flag on to the base class.
        finishRefreshWithEnd(lastPage);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first keeps a late response from calling showFirstPage or appendPage once
        // the views are torn down.
        presenter.unsubscribe();
        super.onDestroyView();
    }

}
