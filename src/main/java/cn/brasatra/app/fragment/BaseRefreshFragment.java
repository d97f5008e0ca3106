/*
 * Base fragment for screens with a pull-to-refresh list. Once the view exists, it turns on swiping
 * and sets a red colour scheme. Two flags, refreshing and loadingMore, tell finishLoading which
 * indicator to end: the pull view's two completion calls or the inherited loading display. Paging
 * state is created from the first total size it is given and kept after that.
 */
package cn.brasatra.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.bean.PagingState;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

/**
 *   用于有上啦下拉刷新的fragment
 */
public class BaseRefreshFragment extends BaseFragment {

    @BindView(R.id.pull_to_refresh_view)
    protected PullToRefreshRecyclerView pullToRefresh;

    protected boolean refreshing = false;
    protected boolean loadingMore = false;
    protected PagingState paging;

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is set up only when binding found it, so a layout without that id skips this
        // step.
        if (pullToRefresh != null) {
            pullToRefresh.setSwipeEnable(true);
            pullToRefresh.setColorSchemeResources(
                    R.color.color_red,
                    R.color.color_red,
                    R.color.color_red,
                    R.color.color_red
            );
        }

    }

    public void lazyLoad() {
        // showLoading is called only when no refresh is in progress. finishLoading mirrors this by
        // calling hideLoading in the same case.
        if (!refreshing) {
            showLoading();
        }
    }

    public void finishLoading() {
        // Both flags are cleared once handled, so the next request starts out as not refreshing
        // unless a caller sets them again.
        if (refreshing) {
            refreshing = false;
            if (loadingMore) {
                loadingMore = false;
                pullToRefresh.d();
            } else {
                pullToRefresh.c();
            }
        } else {
            hideLoading();
        }

        // A request still held in requestSubscription is dropped once loading ends.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
    }

    public void initPaging(int totalSize) {
        // Only the first call creates paging, and later totals are ignored. For example,
        // initPaging(40) followed by initPaging(55) keeps 40.
        if (paging == null) {
            paging = new PagingState(totalSize);
        }
    }
}
