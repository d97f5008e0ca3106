/*
 * Home recommendation list screen that shows banners and video cards from a presenter in a
 * pull-to-refresh RecyclerView, and sends card, banner, guide and search clicks to other screens.
 * The presenter is built once in onCreate. Each view creation rebuilds the adapter, hooks the
 * refresh and paging listeners, then asks for cached data and a reset. The presenter calls back
 * through the RecommendView methods to fill, replace or extend the adapter and to end refresh
 * states. When scrolling stops, the card under the screen center is selected.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.home.recommendlist.model.RecommendBanner;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.viewholder.CardRecommendVideoViewHolder;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.widget.FondTagGuideWidget;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.NetworkUtil;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.ViewUtils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 首页推荐列表
 * 
 */
public class RecommendListFragment2 extends BaseRefreshFragment implements RecommendListAdapter2.RecommendBannerViewHolder.OnBannerClickListener, RecommendContract.RecommendView, CardRecommendVideoViewHolder.OnVideoActionListener {

    /**
     * Request codes matched in onActivityResult. A successful login continues to the about-me
     * fond-tag screen, that screen's success hides the guide, and a successful video result marks
     * selectedItem as favorite.
     */
    private static final int REQUEST_LOGIN = 1001;
    public static final int REQUEST_ABOUT_ME = 1002;
    public static final int REQUEST_VIDEO = 1003;

    private static final String TAG8 =LogUtil.tagFor(RecommendListFragment2.class);
    /**
     * Screen center in pixels, computed in onCreate for findPlayingPosition; a 1080 by 1920 screen
     * gives (540, 960).
     */
    private int centerX = -1;
    private int centerY = -1;
    /**
     * Position last selected after a scroll; reset to -1 on each view creation so the first idle
     * scroll selects whatever card is centered.
     */
    private int playingPosition = -1;
    /**
     * Starts true; once showNoMoreData clears it, onRefreshDone stops calling
     * onFinishLoading(true, false).
     */
    private boolean autoRefreshEnabled = true;


    @BindView(R.id.search_float_bar)
    LinearLayout searchFloatBar;
    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.widget_fond_tag_guide)
    FondTagGuideWidget fondTagGuideWidget;

    private RecommendContract.RecommendPresenter presenter;

    private RecommendListAdapter2 adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Set by showFirstPage and consumed by the next showRefreshResult, which then clears the
     * adapter instead of showing the guide.
     */
    private boolean firstPageLoaded;
    private RecommendItem selectedItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerX = cn.brasatra.app.util.ScreenUtil.getScreenWidth() / 2;
        centerY = cn.brasatra.app.util.ScreenUtil.getScreenHeight() / 2;
        // Created once per fragment instance, while loadCacheData and reset run on every view
        // creation.
        presenter = new RecommendPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_list2, container, false);
    }

    /**
     * setupViews creates the layout manager and adapter that the scroll listener from
     * setupListeners reads, so it runs first; the presenter calls come last, after the adapter
     * they fill is attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        setupListeners();

        playingPosition = -1;
        presenter.loadCacheData();
        presenter.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                AboutMeManageActivity.start(this, REQUEST_ABOUT_ME, AboutMeManageActivity.TYPE_FOND_TAG);
            }

        } else if (requestCode == REQUEST_ABOUT_ME) {
            if (resultCode == Activity.RESULT_OK) {
                fondTagGuideWidget.setVisibility(View.GONE);
            }

        } else if (requestCode == REQUEST_VIDEO) {
            if (resultCode == Activity.RESULT_OK && selectedItem != null) {
                adapter.markFavorite(selectedItem);
            }
        }
    }

    /**
     * A text click on the guide opens the fond-tag screen when logged in, or login first, whose
     * REQUEST_LOGIN result continues there. The guide stays hidden once the close flag is stored;
     * otherwise it slides in on every view creation.
     */
    private void setupViews() {
        fondTagGuideWidget.setCallback(new FondTagGuideWidget.GuideCallback() {
            @Override
            public void onTextClicked(View view) {
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    AboutMeManageActivity.start(RecommendListFragment2.this, REQUEST_ABOUT_ME, AboutMeManageActivity.TYPE_FOND_TAG);
                } else {
                    LoginActivity.start(RecommendListFragment2.this, REQUEST_LOGIN, false);
                }
            }

            @Override
            public void onCloseClicked(View view) {
                // Only stores the closed flag; visibility is not changed here, and the flag takes
                // effect on the next setupViews.
                ConfigAccess.getServiceConfig().setFondTagGuideClosed(true);
            }
        });
        if (ConfigAccess.getServiceConfig().isFondTagGuideClosed()) {
            fondTagGuideWidget.setVisibility(View.GONE);
        } else {
            fondTagGuideWidget.slideIn();
        }

        layoutManager = new LinearLayoutManager(getContext());
        pullToRefresh.setLayoutManager(layoutManager);
        adapter = new RecommendListAdapter2(getContext(), this);
        pullToRefresh.setAdapter(adapter);

    }

    private void setupListeners() {
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.addOnScrollListener( new PullToRefreshRecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.error(TAG8,"onScrollStateChanged newState="+newState);

                // Only a stop of scrolling triggers selection; the lookup is posted to a Handler
                // on the current looper so it runs after this callback returns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            int playPosition = findPlayingPosition();
                            LogUtil.error(TAG8,"onScrollStateChanged playPosition="+playPosition);
                            // Acts only when some card covers the screen center and differs from
                            // the last one; pullToRefresh is checked because the view may be
                            // unbound before the posted task runs. onFinishLoading(false, false)
                            // comes before selecting, and autoRefreshTask calls it with (true,
                            // false) 500 ms later.
                            if (pullToRefresh != null && playPosition != -1 && playingPosition != playPosition) {
                                playingPosition = playPosition;
                                pullToRefresh.onFinishLoading(false,false);
                                adapter.selectItem(playPosition);
                                pullToRefresh.postDelayed(autoRefreshTask,500);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.error(TAG8,"onScrolled");

            }

            @Override
            public void onScroll(RecyclerView recyclerView, int newState, int xy,int feedback) {
                LogUtil.error(TAG8,"onScroll()");
            }


        });
    }



    /**
     * Returns the first visible position whose on-screen rectangle strictly contains the screen
     * center, else -1. With positions 3 to 6 visible and the center inside 5, it returns 5; if the
     * first position comes back as -1, the i >= 0 check keeps the loop from running.
     */
    private int findPlayingPosition() {
        int startNum = layoutManager.findFirstVisibleItemPosition();
        int endNum = layoutManager.findLastVisibleItemPosition();
        for (int i = startNum;i>=0 && i <= endNum;i ++){
            LogUtil.error(TAG8,"startNum="+i);
            View view = layoutManager.findViewByPosition(i);
            if (isPointInView(view, centerX, centerY)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the global visible rectangle, so only the on-screen part counts, and strict comparisons
     * exclude edges: with left 0, right 1080, top 800, bottom 1200, (540, 960) is inside but (540,
     * 800) is not.
     */
    private boolean isPointInView(View view, float x, float y) {
        Log.d(TAG8, "x " + x + "y " + y);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Log.d(TAG8, "left " + rect.left + "right " + rect.right);
        if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom) {
            return true;
        }
        return false;

    }



    private Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (pullToRefresh != null) {
                pullToRefresh.onFinishLoading(true, false);
            }
        }
    };
    @OnClick(R.id.search_float_bar)
    public void onClickedView(View view) {
        SearchManageActivity.start(getContext(), -1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Offline: a toast is shown and presenter.loadData is never called.
        if (!NetworkUtil.isNetworkAvailable(baseActivity)) {
            ToastUtil.showToast(baseActivity, getString(R.string.net_error));
            pullToRefresh.setOnRefreshComplete();
        } else {
            // A footer still showing from a paging load is hidden before the full reload starts.
            if (adapter != null && adapter.isLoadingMore()) {
                adapter.hideLoadingFooter();
            }
            presenter.loadData();
        }
    }

    @Override
    public void hideNetException() {
        super.hideNetException();
        presenter.loadData();
    }

    /**
     * Marks that the next refresh result replaces this first page, then fills banners and cards.
     */
    @Override
    public void showFirstPage(RecommendResult result) {
        firstPageLoaded = true;
        showBanners(result.banner);
        adapter.setItems(result.video.list);
    }

    /**
     * After showFirstPage the adapter is cleared and the flag dropped; otherwise the guide shows
     * the result's newDocument text and hides after 1 second. Cards are set and the adapter
     * re-attached only when the result has at least one video.
     */
    @Override
    public void showRefreshResult(RecommendResult result) {
        showBanners(result.banner);

        if (firstPageLoaded) {
            firstPageLoaded = false;
            adapter.clearItems();
        } else {
            if (fondTagGuideWidget.getVisibility() == View.GONE) {
                fondTagGuideWidget.setVisibility(View.VISIBLE);
            }
            fondTagGuideWidget.showGuide(result.video.newDocument);
            fondTagGuideWidget.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fondTagGuideWidget != null) {
                        fondTagGuideWidget.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
        if (result.video.list.size() > 0) {
            adapter.setItems(result.video.list);
            pullToRefresh.setAdapter(adapter);
        }
        adapter.selectItem(1);
    }

    private void showBanners(ArrayList<RecommendBanner> banner) {
        adapter.setBanners(banner);
    }

    @Override
    public void appendVideos(ArrayList<RecommendDetail> result) {
        adapter.appendItems(result);
    }

    @Override
    public void showNetworkError() {
        showNetException(baseActivity);
    }

    /**
     * Turns off the refresh-time onFinishLoading, tells the user there is no more data, ends the
     * paging state and, 5 seconds later, calls onFinishLoading(true, false) once more.
     */
    @Override
    public void showNoMoreData() {
        autoRefreshEnabled = false;
        ToastUtil.showToast(getContext(), "抱歉！已无更多数据。");
        if (pullToRefresh == null) {
            return;
        }
        pullToRefresh.setOnLoadMoreComplete();

        pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefreshEnabled = false;
                // Another tab may have taken the view, and the unbinder pullToRefresh, by then.
                if (pullToRefresh != null) {
                    pullToRefresh.onFinishLoading(true,false);
                }
            }
        }, 5000);
    }

    /**
     * Ends the pull-to-refresh animation, calls onFinishLoading(true, false) only while
     * autoRefreshEnabled holds, and shows the loading footer unless a load-more is running. The
     * null checks cover a callback after unbinding.
     */
    @Override
    public void onRefreshDone(boolean loadMoreEnable) {
        if (pullToRefresh != null) {
            pullToRefresh.setOnRefreshComplete();
        }
        if (pullToRefresh != null && autoRefreshEnabled) {
            pullToRefresh.onFinishLoading(true,false);
        }
        if (adapter != null && !adapter.isLoadingMore()) {
            adapter.showLoadingFooter();
        }



    }

    /**
     * Dispatches on the view's tag: a RecommendItem is remembered and opens its video under
     * REQUEST_VIDEO, a String opens search, any other tag is ignored.
     */
    @Override
    public void onSkip(View view) {
        Object obj = view.getTag();
        if (obj instanceof RecommendItem) {
            selectedItem = (RecommendItem) obj;
            VideoManageActivity.startVideoFromFragment(this, REQUEST_VIDEO, selectedItem.detail.id, false, "videoDetail");
        } else if (obj instanceof String) {
            SearchManageActivity.start(getContext(), -1);
        }
    }

    /**
     * Logged in: a card already favorite only shows a one-time hint, guarded by the service config
     * flag; otherwise the icon, isFavorite and the adapter row change first and the presenter
     * stores the favorite after. Logged out users go to login.
     */
    @Override
    public void onFavoriteClick(View view) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            RecommendItem item = (RecommendItem)view.getTag();
            if (item != null && item.detail.isFavorite()) {
                if (ConfigAccess.getServiceConfig().shouldShowFavoriteTip()) {
                    ConfigAccess.getServiceConfig().markFavoriteTipShown();
                    DialogUtil.showMessageDialog(baseActivity, "您可以在个人中心收藏列表中取消收藏。", null);
                }

            } else {
                ((FavoriteImageView) view).applyState(1,true);
                item.detail.isFavorite = 1;
                adapter.updateItem(item);
                presenter.favorite(item.detail.id);
            }
        } else {
            LoginActivity.start(getContext(), REQUEST_LOGIN, false);
        }
    }

    @Override
    public void onVideoPlay(String videoId, int position) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            presenter.reportProgress(videoId, position);
        } else {
            LoginActivity.start(getContext(), REQUEST_LOGIN, false);
        }
    }

    @Override
    public void onBannerClick(RecommendBanner banner) {
        ViewUtils.openLink(getContext(), banner.link);
    }

}
