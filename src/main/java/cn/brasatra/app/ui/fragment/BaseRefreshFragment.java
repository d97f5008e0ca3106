/*
 * Base for list fragments built on a pull-to-refresh RecyclerView. It serves as both the
 * swipe-refresh listener and the paging listener. It tracks the running load in two flags and can
 * hold a Pager. onRefresh and onLoadMoreItems set the flags and move the Pager, and the subclass
 * runs its request. The subclass then calls finishLoading or finishLoadingWithMore, which end the
 * view's loading state, clear the flags and unsubscribe the current subscription.
 */
package cn.brasatra.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.ui.bean.Pager;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

public class BaseRefreshFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshRecyclerView.PagingableListener {
    @BindView(R.id.pull_to_refresh_view)
    protected PullToRefreshRecyclerView pullToRefresh;
    protected Pager paging;

    /**
     * Read in onViewCreated to enable swiping, and again on every finish call. A subclass should
     * therefore set it before super.onViewCreated runs.
     */
    protected boolean refreshEnabled = true;

    /**
     * Both kinds of load set refreshPending, and loadMorePending tells a page load apart from a
     * full refresh.
     */
    protected boolean refreshPending = false;
    protected boolean loadMorePending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pullToRefresh != null) {
            pullToRefresh.setSwipeEnable(refreshEnabled);
            pullToRefresh.setColorSchemeResources(R.color.color_red, R.color.color_red, R.color
                    .color_red, R.color.color_red);
        }
    }

    /**
     * pullToRefresh is not null-checked here, so this must run after the views are bound.
     */
    protected void setupListeners() {
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
    }

    public void onLoadComplete() {

    }

    /**
     * Once a pending load finishes, the flags are cleared. setOnRefreshComplete() runs only for a
     * plain refresh, and setOnLoadMoreComplete() runs once paging has no more pages.
     */
    public void finishLoading() {
        if (pullToRefresh != null) {
            pullToRefresh.onFinishLoading(refreshEnabled, false);
            if (refreshPending) {
                refreshPending = false;
                if (loadMorePending) {
                    loadMorePending = false;
                } else {
                    pullToRefresh.setOnRefreshComplete();
                }
            }
            if (paging != null && paging.isLastPage()) {
                pullToRefresh.setOnLoadMoreComplete();
            }
        }

        // The unsubscribe runs even when pullToRefresh is null, so the pending request is dropped
        // whatever the view state.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Same as finishLoading, but the caller decides whether more pages exist instead of
     * Pager.
     */
    public void finishLoadingWithMore(boolean emptyMore) {
        if (pullToRefresh != null) {
            pullToRefresh.onFinishLoading(refreshEnabled, false);
            if (refreshPending) {
                refreshPending = false;
                if (loadMorePending) {
                    loadMorePending = false;
                } else {
                    pullToRefresh.setOnRefreshComplete();
                }
            }
            if (emptyMore) {
                pullToRefresh.setOnLoadMoreComplete();
            }
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Without this call, paging stays null. onRefresh and onLoadMoreItems then only set flags, and
     * finishLoading never ends load-more.
     */
    public void initPaging(int pageSize) {
        paging = new Pager(pageSize);
    }

    @Override
    public void onRefresh() {
        refreshPending = true;
        loadMorePending = false;
        if (paging != null) {
            paging.reset();
        }
    }

    // Called by the pull-to-refresh view when the next page is requested.
    @Override
    public void onLoadMoreItems() {
        refreshPending = true;
        loadMorePending = true;
        if (paging != null) {
            paging.nextPage();
        }
    }
}
