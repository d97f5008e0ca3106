package cn.brasatra.app.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.bean.Pager;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

/**
 * Base for paged pull-to-refresh lists. The subclass layout must contain pull_to_refresh_view,
 * because the generated binder requires it.
 */
public class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PullToRefreshRecyclerView.PagingableListener {

    @BindView(R.id.pull_to_refresh_view)
    protected PullToRefreshRecyclerView pullToRefresh;

    protected Pager paging;
    protected boolean swipeEnabled = true;

    protected boolean refreshPending = false;
    protected boolean loadingMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // swipeEnabled is read only here. A subclass must set it before calling super.onViewCreated(...) for
        // the change to take effect.
        if (pullToRefresh != null) {
            pullToRefresh.setSwipeEnable(swipeEnabled);
            pullToRefresh.setColorSchemeResources(
                    R.color.color_red,
                    R.color.color_red,
                    R.color.color_red,
                    R.color.color_red);
        }
    }

    /**
     * This is not called by the base class. Call it after binding, because pullToRefresh is used
     * here without a null check.
     */
    protected void initListeners() {
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
    }

    public void onContentLoaded() {

    }

    public void finishRefreshWithPager() {
        if (pullToRefresh != null) {
            pullToRefresh.onFinishLoading(swipeEnabled, false);
            // onRefresh() and onLoadMore() set refreshPending. Only a full refresh, where loadingMore is false,
            // reaches setOnRefreshComplete().
            if (refreshPending) {
                refreshPending = false;
                if (loadingMore) {
                    loadingMore = false;
                } else {
                    pullToRefresh.setOnRefreshComplete();
                }
            }

            // If initPaging was never called, setOnLoadMoreComplete() is never reached here.
            if (paging != null && paging.isLastPage()) {
                pullToRefresh.setOnLoadMoreComplete();
            }
        }

        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Same as finishRefreshWithPager, except the caller decides whether setOnLoadMoreComplete() runs instead of the Pager.
     */
    public void finishRefreshWithEnd(boolean end) {
        if (pullToRefresh != null) {
            pullToRefresh.onFinishLoading(swipeEnabled, false);
            if (refreshPending) {
                refreshPending = false;
                if (loadingMore) {
                    loadingMore = false;
                } else {
                    pullToRefresh.setOnRefreshComplete();
                }
            }

            if (end) {
                pullToRefresh.setOnLoadMoreComplete();
            }
        }

        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Without this, onRefresh() and onLoadMore() leave paging null and the pager is never reset or advanced.
     */
    public void initPaging(int pageSize) {
        paging = new Pager(pageSize);
    }

    @Override
    public void onRefresh() {
        // Marks a full refresh. The next finish call takes the setOnRefreshComplete() branch and paging starts over.
        refreshPending = true;
        loadingMore = false;
        if (paging != null) {
            paging.reset();
        }
    }

    @Override
    public void onLoadMoreItems() {
        onLoadMore();
    }

    public void onLoadMore() {
        // Marks a load-more. The next finish call only clears loadingMore and skips setOnRefreshComplete().
        refreshPending = true;
        loadingMore = true;
        if (paging != null) {
            paging.nextPage();
        }
    }
}
