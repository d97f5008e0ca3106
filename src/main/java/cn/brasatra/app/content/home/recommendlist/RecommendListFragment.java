/*
 * Home-page fragment that shows a banner carousel inside a collapsing app bar above a paged list
 * of recommended videos. onCreate builds the presenter, and onViewCreated binds views, wires
 * listeners, then has the presenter load cached data and start. The presenter calls back through
 * showFirstPage, showRefreshResult, appendVideos, showNoMoreData and onRefreshDone. The app bar
 * offset turns swipe-refresh on or off and sets the alpha of the search bar and the mask. When
 * scrolling stops, the item under the screen centre becomes the adapter's playing position, and
 * item clicks lead to screens whose results come back through onActivityResult.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.home.recommendlist.model.RecommendBanner;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;
import cn.brasatra.app.content.home.view.MyConvenientBanner;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.viewholder.CardRecommendVideoViewHolder;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.widget.FondTagGuideWidget;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.NetworkUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.ViewUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 主页-榜单fragment
 */
public class RecommendListFragment extends BaseRefreshFragment implements RecommendContract.RecommendView,
        CardRecommendVideoViewHolder.OnVideoActionListener {

    private static final String TAG = LogUtil.tagFor(RecommendListFragment.class);
    /**
     * Request codes tell onActivityResult which of the three launched screens is returning.
     */
    public static final int REQUEST_ABOUT_ME = 1002;
    public static final int REQUEST_VIDEO_DETAIL = 1003;
    private static final int REQUEST_LOGIN = 1001;

    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.convenientBanner)
    MyConvenientBanner convenientBanner;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_float_bar)
    LinearLayout searchFloatBar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.view_masking)
    View maskingLayout;

    @BindView(R.id.widget_fond_tag_guide)
    FondTagGuideWidget fondTagGuideWidget;

    // 滑动多大距离，偏移量
    private int scrollThreshold = 0;
    /**
     * Kept so findPlayingPosition can ask which positions are visible.
     */
    private LinearLayoutManager layoutManager;
    // 屏幕中点
    private int centerX = -1;
    /**
     * Set in onCreate from the full screen size, not the fragment's bounds, and compared with
     * global visible rects in isPointInView.
     */
    private int centerY = -1;
    // 当前播放位置
    private int playingPosition = -1;
    /**
     * Created in initViews, so presenter callbacks that touch it must come after onViewCreated.
     */
    private RecommendVideoAdapter adapter;
    private RecommendContract.RecommendPresenter presenter;
    /**
     * Cleared by showNoMoreData for five seconds; while false, onRefreshDone leaves the paging
     * state alone.
     */
    private boolean allowPaging = true;
    /**
     * One list instance, refilled by setupBanner and indexed by the carousel click listener with
     * the clicked page position.
     */
    private ArrayList<RecommendBanner> banners;
    private boolean pendingRefresh = false;
    /**
     * Item last opened in the detail screen, so a RESULT_OK from that screen can mark it as
     * favorite.
     */
    private RecommendItem pendingItem;
    /**
     * Set by showFirstPage; the next showRefreshResult reads it to decide whether to clear the
     * list before inserting.
     */
    private boolean firstPageLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen halves, e.g. a 1080x1920 screen gives a centre of (540, 960).
        centerX = ScreenUtil.getScreenWidth()/2;
        centerY = ScreenUtil.getScreenHeight()/2;
        presenter = new RecommendPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
        // Comes after initViews because a cached first page goes to the adapter through
        // showFirstPage.
        presenter.loadCache();
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful login leads straight to the fond-tag screen; its own OK result then
                // hides the guide below.
                AboutMeManageActivity.start(this, REQUEST_ABOUT_ME, AboutMeManageActivity.TYPE_FOND_TAG);
            }
        } else if (requestCode == REQUEST_ABOUT_ME) {
            if (resultCode == Activity.RESULT_OK) {
                fondTagGuideWidget.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_VIDEO_DETAIL) {
            // pendingItem stays null unless the detail screen was opened through onSkip.
            if (resultCode == Activity.RESULT_OK && pendingItem != null) {
                adapter.markFavorite(pendingItem);
            }
        }
    }

    private void initViews() {
        // Logged-in users go straight to the fond-tag screen; others log in first and continue
        // from onActivityResult.
        fondTagGuideWidget.setCallback(new FondTagGuideWidget.GuideCallback() {
            @Override
            public void onTextClicked(View view) {
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    AboutMeManageActivity.start(RecommendListFragment.this, REQUEST_ABOUT_ME, AboutMeManageActivity.TYPE_FOND_TAG);
                } else {
                    LoginActivity.start(RecommendListFragment.this, REQUEST_LOGIN, false);
                }
            }

            @Override
            public void onCloseClicked(View view) {
                // Saved flag is read when the views are next built, so a closed guide stays
                // hidden.
                ConfigAccess.getServiceConfig().setFondTagGuideClosed(true);
            }
        });
        if (ConfigAccess.getServiceConfig().isFondTagGuideClosed()) {
            fondTagGuideWidget.setVisibility(View.GONE);
        } else {
            fondTagGuideWidget.slideIn();
        }

        scrollThreshold = getResources().getDimensionPixelSize(R.dimen.dimen42);
        refreshLayout.setColorSchemeResources(R.color.color_red, R.color.color_red,
                R.color.color_red, R.color.color_red);

        /*顶部图片占屏幕的宽高比为4:3*/
        FrameLayout.LayoutParams topLP = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
        topLP.width = ScreenUtil.getScreenWidth();
        // Height is 3/4 of the width for a 4:3 banner, e.g. width 1080 gives height 810.
        topLP.height = (int) (topLP.width * 0.75f);
        convenientBanner.setLayoutParams(topLP);

        // The mask gets the same params object, so it covers exactly the banner area.
        maskingLayout.setLayoutParams(topLP);

        // The list's own pull gesture is off; refreshing comes only from the outer
        // SwipeRefreshLayout.
        pullToRefresh.setSwipeEnable(false);
        layoutManager = new LinearLayoutManager(getContext());
        pullToRefresh.setLayoutManager(layoutManager);
        adapter = new RecommendVideoAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    protected void initListeners() {
        pullToRefresh.setSwipeEnable(false);
        // Paging requests reach this fragment's onLoadMore.
        pullToRefresh.setPagingableListener(this);
        /*监听滑动*/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                /*偏移量小于0，向上；大于0，向下。*/
                int offsetAbs = Math.abs(offset);
                // 手指向下滑动才能刷新
                if (refreshLayout != null) {
                    // Offset 0 means the app bar is fully expanded; any upward scroll turns
                    // swipe-refresh off so the gesture scrolls content instead.
                    if (offset >= 0) {
                        if (!refreshLayout.isEnabled()) {
                            refreshLayout.setEnabled(true);
                        }
                    } else if (refreshLayout.isEnabled()) {
                        refreshLayout.setEnabled(false);
                    }
                }
                // 减去scrollThreshold为刚好完全显示或者刚要开始消失的时候
                if (offsetAbs >= appBarLayout.getTotalScrollRange() - scrollThreshold) {
                    /*完全显示出标题栏*/
                    if (searchFloatBar != null) {
                        searchFloatBar.setAlpha(1.0f);
                    }
                } else if (offsetAbs < appBarLayout.getTotalScrollRange() - scrollThreshold) {
                    if (searchFloatBar != null) {
                        if (searchFloatBar.getVisibility() == View.GONE) {
                            searchFloatBar.setVisibility(View.VISIBLE);
                        }
                        // Alpha is the collapsed fraction, e.g. range 500px, threshold 60px,
                        // offset -220 gives 0.44; from 440px on, the branch above sets 1.0.
                        float alpha = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                        // 保留2个小数
                        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        alpha = Float.valueOf(decimalFormat.format(alpha));
                        // 内容部分渐渐消失
                        searchFloatBar.setAlpha(alpha);
                    }
                } else if (offset <= scrollThreshold) {
                    /*完全隐藏掉标题栏*/
                    if (searchFloatBar != null) {
                        if (searchFloatBar.getVisibility() == View.VISIBLE) {
                            searchFloatBar.setVisibility(View.GONE);
                        }
                    }
                }
                // 蒙层跟随appBarLayout滑动，改变它的透明度
                if (maskingLayout != null) {
                    // Mask alpha runs from 0 when expanded to 1 when fully collapsed, so the
                    // banner darkens as it scrolls away.
                    float alpha = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                    // 保留2个小数
                    DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                    alpha = Float.valueOf(decimalFormat.format(alpha));
                    // 内容部分渐渐消失
                    maskingLayout.setAlpha(alpha);
                }
            }

        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture uses the same refresh path as the base class, including the
                // network check.
                RecommendListFragment.this.onRefresh();
            }
        });
        pullToRefresh.addOnScrollListener(new PullToRefreshRecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.error(TAG, "onScrollStateChanged newState=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posted so the lookup runs as a later message on the main thread, after this
                    // scroll callback has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            int playPosition = findPlayingPosition();
                            LogUtil.error(TAG, "onScrollStateChanged playPosition=" + playPosition);
                            // A result of -1 keeps the previous position, and an unchanged
                            // position is not sent to the adapter again.
                            if (playPosition != -1 && playingPosition != playPosition) {
                                playingPosition = playPosition;
                                adapter.setPlayingPosition(playPosition);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.error(TAG, "onScrolled");
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy, int newState) {
                LogUtil.error(TAG, "onScroll()");
            }
        });
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes the same list given to setPages, so banners and pages stay
                // aligned.
                RecommendBanner banner = banners.get(position);
                ViewUtils.openLink(getContext(), banner.link);
            }
        });
    }

    /**
     * 点击搜索按钮
     */
    @OnClick(R.id.icon_search)
    public void onClickedView(View view) {
        SearchManageActivity.start(getContext(), -1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no network the presenter is not called; only the list's refresh state is reset.
        if (!NetworkUtil.isNetworkAvailable(baseActivity)) {
            ToastUtil.showToast(baseActivity, getString(R.string.net_error));
            pullToRefresh.setOnRefreshComplete();
        } else {
            // Footer is removed for the refresh; onRefreshDone adds it back.
            if (adapter != null && adapter.isFooterShown()) {
                adapter.removeFooter();
            }
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void showFirstPage(RecommendResult result) {
        // The flag tells the next refresh result to replace these items rather than add to them.
        firstPageLoaded = true;
        setupBanner(result.banner);
        adapter.insertVideosAtTop(result.video.list);
    }

    @Override
    public void showRefreshResult(RecommendResult result) {
        setupBanner(result.banner);
        // The first refresh after a first page clears the list. Later refreshes keep existing
        // items, put new ones on top and show the guide with newDocument for one second.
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
        adapter.insertVideosAtTop(result.video.list);
        // Adapter is set again after inserting, so the list rebinds to the changed items.
        pullToRefresh.setAdapter(adapter);
    }

    private void setupBanner(ArrayList<RecommendBanner> banner) {
        // Reuses one list so the carousel and the click listener keep seeing the same instance.
        if (this.banners == null) {
            this.banners = new ArrayList<>();
        } else {
            this.banners.clear();
        }
        this.banners.addAll(banner);
        // Each page gets its own BannerImageHolder; the two indicator drawables mark unselected
        // and selected pages.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolder();
            }

            public BannerImageHolder newHolder() {
                return new BannerImageHolder();
            }
        }, this.banners)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * 查找屏幕中点所在的可见item位置，没有则返回-1
     */
    private int findPlayingPosition() {
        // With an empty list both positions are -1, the loop guard i >= 0 fails at once and -1 is
        // returned.
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = startPosition; i >= 0 && i <= lastPosition; i++) {
            LogUtil.error(TAG, "startNum=" + i);
            View view = layoutManager.findViewByPosition(i);
            // The first visible item whose rect contains the centre wins; because the comparison
            // is strict, a centre exactly on an item's edge does not count.
            if (isPointInView(view, centerX, centerY)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 点击点是否在view中
     *
     * @param view 视图参照
     * @param x    点击点x
     * @param y    点击点y
     */
    private boolean isPointInView(View view, float x, float y) {
        Log.d(TAG, "x " + x + "y " + y);
        Rect bounds = new Rect();
        // Global visible rect is in screen coordinates, matching the screen-centre point it is
        // compared with.
        view.getGlobalVisibleRect(bounds);
        Log.d(TAG, "left " + bounds.left + "right " + bounds.right);
        return x > bounds.left && x < bounds.right && y > bounds.top && y < bounds.bottom;
    }

    @Override
    public void appendVideos(ArrayList<RecommendDetail> list) {
        adapter.appendVideos(list);
    }

    @Override
    public void showNetworkError() {
        showNetException(baseActivity);
    }

    @Override
    public void showNoMoreData() {
        // Paging stays blocked for five seconds so the list does not keep asking for more right
        // away.
        allowPaging = false;
        ToastUtil.showToast(getContext(), "抱歉！已无更多数据。");
        if (pullToRefresh != null) {
            pullToRefresh.setOnLoadMoreComplete();
        }
        // After the delay paging is allowed again and the list's loading state is reset, so
        // load-more can fire once more.
        pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                allowPaging = true;
                pullToRefresh.onFinishLoading(true, false);
            }
        }, 5000);
    }

    @Override
    public void onRefreshDone(boolean hasMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Skipped during the no-more-data window so paging is not reopened early.
        if (pullToRefresh != null && allowPaging) {
            pullToRefresh.onFinishLoading(true, false);
        }
        if (adapter != null && !adapter.isFooterShown()) {
            adapter.addFooter();
        }
    }

    @Override
    public void onSkip(View view) {
        // The tag chooses the target: a RecommendItem opens its detail screen, a String opens
        // search.
        Object tag = view.getTag();
        if (tag instanceof RecommendItem) {
            pendingItem = (RecommendItem) tag;
            // Saving the item first lets onActivityResult mark this same item when the detail
            // screen returns OK.
            VideoManageActivity.startVideoFromFragment(this, REQUEST_VIDEO_DETAIL,
                    pendingItem.detail.id, false, "videoDetail");
        } else if (tag instanceof String) {
            SearchManageActivity.start(getContext(), -1);
        }
    }

    @Override
    public void onFavoriteClick(View view) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            RecommendItem item = (RecommendItem) view.getTag();
            // A new favorite is applied at once (icon state, model flag, adapter row) before the
            // presenter request. An existing favorite only gets a one-time tip; it is not
            // unfavorited here.
            if (item == null || !item.detail.isFavorite()) {
                FavoriteImageView imageView = ((FavoriteImageView) view);
                imageView.applyState(1, true);
                item.detail.isFavorite = 1;
                adapter.updateItem(item);
                presenter.favorite(item.detail.id);
            } else {
                if (ConfigAccess.getServiceConfig().shouldShowFavoriteTip()) {
                    ConfigAccess.getServiceConfig().markFavoriteTipShown();
                    DialogUtil.showMessageDialog(baseActivity, "您可以在个人中心收藏列表中取消收藏。", null);
                }
            }
        } else {
            // Favoriting needs a logged-in user, so guests are sent to login instead.
            LoginActivity.start(getContext(), REQUEST_LOGIN, false);
        }
    }

    @Override
    public void onVideoPlay(String cateId, int videoId) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            // Play progress is reported only for logged-in users; guests are asked to log in.
            presenter.reportProgress(cateId, videoId);
        } else {
            LoginActivity.start(getContext(), REQUEST_LOGIN, false);
        }
    }

    /**
     * 轮播图的ViewHolder
     */
    public static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<RecommendBanner> {
        /**
         * Set in createView and used in UpdateUI, so each holder serves one carousel page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, RecommendBanner data) {
            // The banner's image is loaded into this page's view, and CENTER_CROP fills the 4:3
            // area.
            ImageLoaderUtil.loadImage(data.image, imageView);
        }
    }
}
