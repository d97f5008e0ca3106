/*
 * Screen that lists tip categories with pull-to-refresh and paging. onCreate makes the presenter,
 * onViewCreated builds the list and adapter, and onActivityCreated starts the first load, so the
 * adapter exists before any result arrives. Refreshing, loading more and dismissing the network
 * error each call the presenter, which answers through the view methods. Tapping a row opens the
 * video screen for that category.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.content.video.playvideo.dialog.SpacingDecoration;
import cn.brasatra.app.ui.view.TopTitleBarView;

import java.util.ArrayList;

public class TipCategoryListFragment extends BaseRefreshFragment implements SkipListener, TipCategoryContract.CategoryView {
    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;

    private TipCategoryContract.Presenter presenter;
    private TipCategoryAdapter adapter;

    public static TipCategoryListFragment newInstance() {
        return new TipCategoryListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TipCategoryPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tip_category_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so setupList() has already created the adapter that the
        // presenter's results go to.
        presenter.loadData();
    }

    private void setupList() {
        // pullToRefresh comes from BaseRefreshFragment; this fragment serves as both its paging
        // listener and its refresh listener.
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        pullToRefresh.getRecyclerView().addItemDecoration(
                new SpacingDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.dimen30)));
        // Passing this fragment as the listener is what lets a row click reach onSkip.
        adapter = new TipCategoryAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onSkip(View view) {
        // The tag is the VideoCategory set by the row's bindCategory; any other tag is ignored.
        Object obj = view.getTag();
        if (obj != null && obj instanceof VideoCategory) {
            VideoManageActivity.startVideo(getContext(), -1, ((VideoCategory) obj).id,
                    true, "videoList");
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void hideNetException() {
        super.hideNetException();

        // Dismissing the network error starts a fresh first-page load.
        presenter.loadData();
    }

    @Override
    public void showRefreshedList(ArrayList<VideoCategory> list) {
        // A refreshed first page goes to setItems, while later pages go to addItems in
        // showMoreList.
        adapter.setItems(list);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadComplete(boolean isLastPage) {
        // isLastPage comes from the presenter's pager and is passed on to end the refresh or
        // loading state.
        finishRefreshWithEnd(isLastPage);
    }

    @Override
    public void showMoreList(ArrayList<VideoCategory> list) {
        adapter.addItems(list);
    }
}
