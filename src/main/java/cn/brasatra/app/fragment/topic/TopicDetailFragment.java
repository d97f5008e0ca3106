/*
 * Shows one topic category as a pull-to-refresh list of banners and videos, loaded page by page
 * through TopicPresenter. newInstance stores the category id in the arguments and keeps the reset
 * listener in a field. onCreate reads the id and creates the presenter, and onViewCreated sets up
 * the adapter and loads page 1. Refresh reloads page 1 and replaces the list. Load-more requests
 * paging.page and appends to it. paging, subscription and the finish helpers come from
 * BaseRefreshFragment.
 */
package cn.brasatra.app.fragment.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.topic.TopicDetail;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.presenter.TopicPresenter;
import cn.brasatra.app.presenter.impl.TopicPresenterImpl;
import cn.brasatra.app.ui.adapter.TopicDetailAdapter;

import rx.Subscriber;

/**
 * 一个专题分类的页面：横幅与视频流，下拉刷新、上拉加载更多
 */
public class TopicDetailFragment extends BaseRefreshFragment implements SkipListener {

    /**
     * The argument key under which newInstance stores the category id and onCreate reads it back.
     */
    private static final String EXTRA_CATEGORY_ID = "category_id";

    private String categoryId;
    /**
     * Set only by newInstance and called unguarded in onRefresh, so the fragment must be created
     * through newInstance.
     */
    private HomeFragment.TabResetListener resetListener;
    private TopicPresenter presenter;
    private TopicDetailAdapter adapter;

    public static TopicDetailFragment newInstance(String categoryId, HomeFragment.TabResetListener resetListener) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        fragment.resetListener = resetListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the category id, because getArguments() is dereferenced
        // directly.
        categoryId = getArguments().getString(EXTRA_CATEGORY_ID);
        presenter = new TopicPresenterImpl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered before the adapter is attached and the first load starts.
        initListeners();
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TopicDetailAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
        // The first load runs once the adapter exists, because onNext writes into it.
        loadPage(1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The reset listener is told about the refresh before page 1 is requested again.
        resetListener.onReset(false);
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // paging stays null until the first reply arrives, so a load-more before then does
        // nothing.
        if (paging != null) {
            loadPage(paging.page);
        }
    }

    private void loadPage(final int page) {
        // The subscription is stored in the base class field so it can be managed there.
        subscription = presenter.getTopicDetail(categoryId, String.valueOf(page))
                .subscribe(new Subscriber<ResponseResult<TopicDetail>>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both end the refresh, so the loading indicator
                        // stops even when the request fails.
                        finishRefreshWithPager();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishRefreshWithPager();
                    }

                    @Override
                    public void onNext(ResponseResult<TopicDetail> result) {
                        // Paging is set up only once, from the total count in the first reply. For
                        // example, a count of "35" becomes 35 through Integer.valueOf, and a
                        // non-numeric count string throws there.
                        if (paging == null) {
                            initPaging(Integer.valueOf(result.result.topicVideoList.count));
                        }
                        // The page number captured when the request started decides the mode. Page
                        // 1 replaces the banners and the whole video list, for example after a
                        // refresh, and any later page only appends videos.
                        if (page == 1) {
                            adapter.setBanners(result.result.banner);
                            adapter.setVideos(result.result.topicVideoList.list);
                        } else {
                            adapter.addVideos(result.result.topicVideoList.list);
                        }
                    }
                });
    }

    @Override
    public void onSkip(View view) {
        // Only views tagged with a VideoDetail open the video screen. Any other tag is ignored.
        Object tag = view.getTag();
        if (tag instanceof VideoDetail) {
            VideoManageActivity.startVideoDetail(getContext(), -1, ((VideoDetail) tag).id);
        }
    }
}
