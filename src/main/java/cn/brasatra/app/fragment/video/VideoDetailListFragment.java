/*
 * Lists the videos of one category with pull-to-refresh and load-more, using the refreshing,
 * loadingMore, paging and pullToRefresh fields inherited from BaseRefreshFragment. b reads the
 * category id from the Bundle that n() returns, and d creates the presenter and loads page 1.
 * onRefresh resets paging and reloads, while f advances paging and loads the next page. loadPage's
 * subscriber replaces or appends the list depending on loadingMore, then titles the bar from the
 * first video's category. Tapping a row starts VideoManageActivity for that video.
 */
package cn.brasatra.app.fragment.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.activity.VideoManageActivity;
import cn.brasatra.app.fragment.BaseRefreshFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.model.video.VideoDetailList;
import cn.brasatra.app.presenter.VideoPresenter;
import cn.brasatra.app.presenter.impl.VideoPresenterImpl;
import cn.brasatra.app.ui.adapter.VideoListAdapter;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.ui.viewholder.SkipListener;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import rx.Subscriber;

public class VideoDetailListFragment extends BaseRefreshFragment
        implements SwipeRefreshLayout.OnRefreshListener, SkipListener,
        PullToRefreshRecyclerView.d {

    private static final String ARG_CATEGORY_ID = "category_id";
    private String categoryId;

    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;

    VideoListAdapter videoAdapter;

    VideoPresenter videoPresenter;

    public static VideoDetailListFragment newInstance(String categoryId) {
        VideoDetailListFragment fragment = new VideoDetailListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);

        categoryId = n().getString(ARG_CATEGORY_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // The presenter must exist before loadPage, which runs right after.
        videoPresenter = new VideoPresenterImpl();
        loadPage(1);
    }

    private void setupRecyclerView() {
        // This fragment receives both the paging callbacks and the refresh callbacks.
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(q()));

        videoAdapter = new VideoListAdapter(q(), this);
        pullToRefresh.setAdapter(videoAdapter);
    }

    @Override
    public void onSkip(View view) {
        Object object = view.getTag();
        if (object != null && object instanceof VideoDetail) {
            // Starts VideoManageActivity with the tapped video's id.
            VideoManageActivity.launch(q(), -1,
                    ((VideoDetail) object).id, false);
        }
    }

    @Override
    public void onRefresh() {
        // Setting loadingMore to false makes onNext replace the list; if paging is null, nothing
        // is requested.
        refreshing = true;
        loadingMore = false;

        if (paging != null) {
            paging.resetPage();
            loadPage(paging.currentPage);
        }
    }

    @Override
    public void f() {
        // Setting loadingMore to true makes onNext append the page and lets onError undo the page
        // advance.
        refreshing = true;
        loadingMore = true;

        if (paging != null) {
            paging.nextPage();
            loadPage(paging.currentPage);
        }
    }

    public void loadPage(int page) {
        // The Subscription goes into the shared subscription field, and the page number is sent as
        // a string.
        subscription = videoPresenter.getVideoList(categoryId, String.valueOf(page)).b(new Subscriber<ResponseResult<VideoDetailList>>() {
            @Override
            public void onCompleted() {
                finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more gives back the page that nextPage advanced to.
                if (loadingMore && paging != null) {
                    paging.currentPage--;
                }
                finishLoading();
            }

            @Override
            public void onNext(ResponseResult<VideoDetailList> videoDetailListResponseResult) {
                // Paging is reinitialised from the total count on every response, before the list
                // changes; the count arrives as a string and is parsed here.
                initPaging(Integer.valueOf(videoDetailListResponseResult.result.count));

                // Example: a refresh replaces the rows with page 1, while a load-more of page 3
                // appends its rows after those already shown.
                if (loadingMore) {
                    videoAdapter.appendVideos(videoDetailListResponseResult.result.list);
                } else {
                    videoAdapter.setVideos(videoDetailListResponseResult.result.list);
                }
                pullToRefresh.a(true, false);

                // The first row supplies the title, whichever page it came from; a missing item or
                // category leaves the title unchanged.
                VideoDetail videoDetail = videoAdapter.getItem(0);
                if (videoDetail != null && videoDetail.category != null) {
                    topTitleBarView.setTitleText(videoDetail.category.title);
                }
            }

            @Override
            public void onStart() {
                // lazyLoad runs when the subscription starts, before any result arrives.
                lazyLoad();
            }

        });
    }


}
