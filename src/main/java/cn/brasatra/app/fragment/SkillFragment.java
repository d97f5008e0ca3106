/*
 * Skills feed that merges question items and videos into one SkillAdapter list, with
 * pull-to-refresh and paging. The first load, and any refresh made before paging exists, goes
 * through loadPage, which requests both lists one after the other. Later refreshes reload only the
 * ask list, and load-more fetches only further video pages. onRefresh and onLoadMoreItems set
 * refreshPending and loadingMore before each request, so finishRefreshWithPager, run on completion
 * or error, can end the matching indicator. Tapped items carry their model as the view tag, and
 * onSkip picks the screen to open by that model's type.
 */
package cn.brasatra.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.model.ask.AskDetailList;
import cn.brasatra.app.model.video.VideoCategory;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.model.video.VideoDetailList;
import cn.brasatra.app.presenter.AskPresenter;
import cn.brasatra.app.presenter.VideoPresenter;
import cn.brasatra.app.presenter.impl.AskPresenterImpl;
import cn.brasatra.app.presenter.impl.VideoPresenterImpl;
import cn.brasatra.app.ui.adapter.SkillAdapter;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.LogUtil;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import rx.Observable;
import rx.Subscriber;

public class SkillFragment extends BaseRefreshFragment implements SwipeRefreshLayout.OnRefreshListener,
        SkipListener,
        PullToRefreshRecyclerView.PagingableListener {

    private static final String TAG = LogUtil.tagFor(SkillFragment.class);

    /**
     * Request codes for the ask and video detail screens opened from onSkip.
     */
    private static final int REQUEST_ASK = 1001;
    private static final int REQUEST_VIDEO = 1002;

    @BindView(R.id.top_bar_title)
    TopTitleBarView titleBarView;

    AskPresenter askPresenter;
    VideoPresenter videoPresenter;
    SkillAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skill, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Back clicks on the title bar are ignored, and the right button opens the ask list
        // screen.
        titleBarView.setTitleOnClickListener(new TopTitleBarView.TitleBarListener() {
            @Override
            public void onBackClick(View sender) {
            }

            @Override
            public void onRightClick(View sender) {
                AskManageActivity.launchList(getContext(), -1, "", "");
            }
        });

        // The fragment serves as both the paging listener and the refresh listener, so pulls reach
        // onRefresh and load-more events reach onLoadMoreItems.
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports item taps back through this fragment's onSkip.
        adapter = new SkillAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenters are created after onViewCreated has built the adapter, so the first load
        // has a list to fill.
        askPresenter = new AskPresenterImpl();
        videoPresenter = new VideoPresenterImpl();
        // The first load fetches page 1 of both lists. Paging sends nothing until a result has
        // created paging, and a refresh before then repeats this first load.
        loadPage(1);
    }

    @Override
    public void onSkip(View sender) {
        Object obj = sender.getTag();
        // Dispatch depends on the tag's runtime type. A null tag, or a tag of any other type, does
        // nothing.
        if (obj != null && obj instanceof VideoDetail) {
            VideoManageActivity.startVideoDetail(baseActivity, REQUEST_VIDEO, ((VideoDetail) obj).id);
        } else if (obj != null && obj instanceof AskDetail) {
            AskManageActivity.launchDetail(baseActivity, REQUEST_ASK, ((AskDetail) obj).id);
        } else if (obj != null && obj instanceof VideoCategory) {
            VideoManageActivity.startVideo(getContext(), -1, ((VideoCategory) obj).id, true, VideoManageActivity.PAGE_VIDEO_LIST);
        }
    }

    @Override
    public void onRefresh() {
        // Set before the request so that finishRefreshWithPager ends the refresh state instead of hiding
        // the overlay.
        refreshPending = true;
        loadingMore = false;
        if (paging != null) {
            // The page sent is whatever paging.page holds after reset.
            paging.reset();
            subscription = askPresenter.getAskList(String.valueOf(paging.page))
                    .subscribe(new Subscriber<ResponseResult<AskDetailList>>() {

                        @Override
                        public void onNext(ResponseResult<AskDetailList> askDetailListResponseResult) {
                            handleResult(askDetailListResponseResult);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCompleted() {

                            finishRefreshWithPager();
                        }

                        @Override
                        public void onError(Throwable e) {

                            finishRefreshWithPager();
                        }

                        public void handleResult(ResponseResult<AskDetailList> result) {
                            // initPaging runs on every refresh response, using the ask count.
                            initPaging(Integer.valueOf(result.result.count));

                            // A refresh uses ask results only, and no video request is made here.
                            adapter.replaceItems(result.result.getNewList());
                        }
                    });
        } else {
            loadPage(1);
        }
    }

    @Override
    public void onLoadMoreItems() {
        // Both flags are set so that finishRefreshWithPager ends the load-more state.
        refreshPending = true;
        loadingMore = true;
        if (paging != null) {
            // nextPage runs before the request, so the page sent is the one it produces.
            paging.nextPage();
            subscription = videoPresenter.getVideoList("", String.valueOf(paging.page))
                    .subscribe(new Subscriber<ResponseResult<VideoDetailList>>() {

                        @Override
                        public void onNext(ResponseResult<VideoDetailList> videoDetailListResponseResult) {
                            handleResult(videoDetailListResponseResult);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCompleted() {

                            finishRefreshWithPager();
                        }

                        @Override
                        public void onError(Throwable e) {

                            finishRefreshWithPager();
                        }

                        public void handleResult(ResponseResult<VideoDetailList> result) {
                            initPaging(Integer.valueOf(result.result.count));

                            // loadingMore is still true here because finishRefreshWithPager runs on
                            // completion, after onNext, so items are appended.
                            if (loadingMore) {
                                adapter.appendItems(result.result.list);
                            } else {
                                adapter.resetItems(result.result.list);
                            }
                            // The pull view's loading state is ended here in onNext, and
                            // finishRefreshWithPager runs again on completion.
                            pullToRefresh.onFinishLoading(true, false);
                        }
                    });

        }
    }

    /**
     * page is sent as a decimal string in both requests. For example, loadPage(1) asks for page
     * "1" of the ask list and then page "1" of the videos. Work runs on the io scheduler, and
     * results are delivered on the Android main thread.
     */
    private void loadPage(final int page) {

        // Ask and video results reach one subscriber and are told apart by payload type. Asks
        // replace the items and videos append, so asks are requested first and videos after them.
        subscription = Observable.concat(askPresenter.getAskList(String.valueOf(page)),
                videoPresenter.getVideoList("", String.valueOf(page)))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseResult<? extends Object>>() {

                    // Responses from both requests arrive here in turn. An error in either request
                    // ends the whole combined stream through onError.
                    @Override
                    public void onNext(ResponseResult<? extends Object> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {

                        // Completion fires only after both requests have finished, so the
                        // indicator ends once for the pair.
                        finishRefreshWithPager();
                    }

                    @Override
                    public void onError(Throwable e) {

                        finishRefreshWithPager();
                    }

                    public void handleResult(ResponseResult<? extends Object> result) {
                        if (result.result instanceof AskDetailList) {
                            // The ask list answers first and sets paging with its count. The video
                            // count is ignored.
                            initPaging(Integer.valueOf(((AskDetailList) result.result).count));

                            adapter.replaceItems(((AskDetailList) result.result).getNewList());
                        } else if (result.result instanceof VideoDetailList) {
                            initPaging(Integer.valueOf(((VideoDetailList) result.result).count));

                            adapter.appendItems(((VideoDetailList) result.result).list);
                        }
                    }
                });
    }
}
