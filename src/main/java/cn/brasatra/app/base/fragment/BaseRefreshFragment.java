package cn.brasatra.app.base.fragment;

import android.os.Bundle;
import android.support.annotation.aa;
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
public class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.b, PullToRefreshRecyclerView.d {

    @BindView(R.id.pull_to_refresh_view)
    protected PullToRefreshRecyclerView pullToRefresh;

    protected Pager paging;
    protected boolean swipeEnabled = true;

    protected boolean refreshPending = false;
    protected boolean loadingMore = false;

    @Override
    public void b(@aa Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void a(View view, @aa Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // swipeEnabled is read only here. A subclass must set it before calling super.a(...) for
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

    public void finishRefresh2() {
        if (pullToRefresh != null) {
            pullToRefresh.a(swipeEnabled, false);
            // a() and ak() set refreshPending. Only a full refresh, where loadingMore is false,
            // reaches d().
            if (refreshPending) {
                refreshPending = false;
                if (loadingMore) {
                    loadingMore = false;
                } else {
                    pullToRefresh.d();
                }
            }

            // If initPaging was never called, e() is never reached here.
            if (paging != null && paging.isLastPage()) {
                pullToRefresh.e();
            }
        }

        if (subscription != null) {
            if (subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Same as finishRefresh2, except the caller decides whether e() runs instead of the Pager.
     */
    public void finishRefreshWithEnd(boolean end) {
        if (pullToRefresh != null) {
            pullToRefresh.a(swipeEnabled, false);
            if (refreshPending) {
                refreshPending = false;
                if (loadingMore) {
                    loadingMore = false;
                } else {
                    pullToRefresh.d();
                }
            }

            if (end) {
                pullToRefresh.e();
            }
        }

        if (subscription != null) {
            if (subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Without this, a() and ak() leave paging null and the pager is never reset or advanced.
     */
    public void initPaging(int pageSize) {
        paging = new Pager(pageSize);
    }

    @Override
    public void a() {
        // Marks a full refresh. The next finish call takes the d() branch and paging starts over.
        refreshPending = true;
        loadingMore = false;
        if (paging != null) {
            paging.reset();
        }
    }

    @Override
    public void ak() {
        // Marks a load-more. The next finish call only clears loadingMore and skips d().
        refreshPending = true;
        loadingMore = true;
        if (paging != null) {
            paging.nextPage();
        }
    }
}
