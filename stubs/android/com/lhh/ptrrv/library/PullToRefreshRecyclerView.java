/*
 * Small replacement for PullToRefreshRecyclerView (com.lhh.ptrrv.library, not served by any
 * registry): a SwipeRefreshLayout around a RecyclerView. A pull calls the refresh listener;
 * scrolling to the last item calls PagingableListener.onLoadMoreItems() while more items are
 * expected, showing the load-more footer until the caller reports the load finished.
 */
package com.lhh.ptrrv.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    /** Told when the list has been scrolled to its end and more items are expected. */
    public interface PagingableListener {
        void onLoadMoreItems();
    }

    /** Scroll events of the inner list; onScroll gives the visible range as a ListView does. */
    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScroll(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final RecyclerView recyclerView;
    private final BaseLoadMoreView loadMoreView;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private PagingableListener pagingableListener;

    private boolean hasMoreItems = false;
    private boolean loadingMore = false;
    private int countBeforeLoadMore = -1;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreView = new BaseLoadMoreView(context, recyclerView);
        recyclerView.addItemDecoration(loadMoreView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int first = RecyclerView.NO_POSITION;
                int last = RecyclerView.NO_POSITION;
                if (rv.getChildCount() > 0) {
                    first = rv.getChildAdapterPosition(rv.getChildAt(0));
                    last = rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1));
                }
                int total = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
                    l.onScrolled(rv, dx, dy);
                    l.onScroll(rv, first, rv.getChildCount(), total);
                }
                if (total > 0 && last == total - 1) {
                    loadMore(total);
                }
            }
        });
    }

    private void loadMore(int total) {
        if (!hasMoreItems || loadingMore || pagingableListener == null || isRefreshing()) {
            return;
        }
        loadingMore = true;
        countBeforeLoadMore = total;
        loadMoreView.show(true);
        pagingableListener.onLoadMoreItems();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setPagingableListener(PagingableListener listener) {
        pagingableListener = listener;
    }

    /** Turns pull-to-refresh on or off; paging is not affected. */
    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    /**
     * Ends a load: hides the load-more footer and says whether scrolling to the end may load
     * more. With needSetSelection the list shows the first item the load added.
     */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        this.hasMoreItems = hasMoreItems;
        loadingMore = false;
        loadMoreView.show(false);
        if (needSetSelection && countBeforeLoadMore >= 0 && recyclerView.getAdapter() != null
                && countBeforeLoadMore < recyclerView.getAdapter().getItemCount()) {
            recyclerView.scrollToPosition(countBeforeLoadMore);
        }
        countBeforeLoadMore = -1;
    }

    /** Ends the pull-to-refresh spinner. */
    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    /** Ends loading more: no more items are expected until onFinishLoading says so again. */
    public void setOnLoadMoreComplete() {
        hasMoreItems = false;
        loadingMore = false;
        loadMoreView.show(false);
    }
}
