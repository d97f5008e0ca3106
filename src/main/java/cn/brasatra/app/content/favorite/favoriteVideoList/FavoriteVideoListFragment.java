/*
 * Lists the user's favorited videos with pull-to-refresh and paging, using the same row adapter as
 * the ask list. initViews in onViewCreated creates the adapter, and then onActivityCreated builds
 * the presenter and loads the first page. The presenter's results come back through showList and
 * appendList, where each item is tagged as a video before it reaches the adapter. A tap opens the
 * video's detail, and a long press opens a confirm dialog that asks the presenter to remove the
 * favorite.
 */
package cn.brasatra.app.content.favorite.favoriteVideoList;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.content.favorite.FavoriteListAdapter;
import cn.brasatra.app.content.favorite.FavoriteManageActivity;
import cn.brasatra.app.content.favorite.model.FavoriteDetail;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetail;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

/**
 * The holder casts its listener to both SkipListener and ItemClickListener, so this fragment
 * implements the combined ItemActionListener.
 */
public class FavoriteVideoListFragment extends BaseRefreshFragment
        implements FavoriteListAdapter.FavoriteRecyclerViewHolder.ItemActionListener, VideoFavoritePresenter.VideoFavoriteView {
    private static final String TAG = LogUtil.tagFor(FavoriteVideoListFragment.class);
    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;
    FavoriteListAdapter adapter;

    /**
     * Stays null until onActivityCreated, so the refresh and load-more callbacks need the view to
     * be set up and the activity created first.
     */
    private VideoFavoritePresenter.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting up views here ensures the adapter is ready before presenter.refresh() in
        // onActivityCreated can deliver data.
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new VideoFavoritePresenterImpl(this);
        presenter.refresh();
    }

    private void initViews() {
        topTitleBarView.setTitleText("我收藏的视频");
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the listener routes row taps to onSkip and long presses to onClickItem.
        adapter = new FavoriteListAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMore();
    }

    @Override
    public void onSkip(View v) {
        Object data = v.getTag();
        if (data != null) {
            // The view's tag is the bound FavoriteVideoDetail; -1 goes first, followed by the
            // video id.
            VideoManageActivity.startVideoDetail(getContext(), -1, ((FavoriteVideoDetail) data).video.id);
        }
    }

    @Override
    public void onClickItem(View v) {
        // The tagged item is captured before the dialog appears, so confirming later still targets
        // the long-pressed row.
        final Object data = v.getTag();
        DialogUtil.showConfirmDialog(baseActivity, "您确定要取消收藏吗？", new NormalDialogFragment.ButtonListener() {
            @Override
            public void onConfirm(View view) {
                if (data != null) {
                    // Only the presenter is told here; the list shown changes only if the
                    // presenter later calls showList or appendList.
                    presenter.unfavorite(((FavoriteVideoDetail) data).video.id);
                }
            }

            @Override
            public void onCancel(View view) {

            }
        });


    }

    @Override
    public void showList(FavoriteVideoDetailList data) {
        ArrayList<FavoriteDetail> videoDetails = new ArrayList<>();
        for (FavoriteVideoDetail favoriteVideoDetail : data.list) {
            // Without the video type, bindDetail matches no branch and the row keeps stale views;
            // an empty page gives the adapter an empty list.
            favoriteVideoDetail.type = FavoriteManageActivity.TYPE_VIDEO;
            videoDetails.add(favoriteVideoDetail);
        }
        adapter.setItems(videoDetails);
    }

    @Override
    public void appendList(FavoriteVideoDetailList data) {
        ArrayList<FavoriteDetail> videoDetails = new ArrayList<>();
        for (FavoriteVideoDetail favoriteVideoDetail : data.list) {
            favoriteVideoDetail.type = FavoriteManageActivity.TYPE_VIDEO;
            videoDetails.add(favoriteVideoDetail);
        }
        // Later pages go to addItems, while the first page or a refresh goes to setItems in
        // showList.
        adapter.addItems(videoDetails);
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void showEmpty() {
        ((BaseFMActivity) baseActivity).showEmptyView("什么都没有，快去收藏吧～", R.drawable.empty_favorite);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag from the presenter passes unchanged to finishRefreshWithEnd in
        // BaseRefreshFragment.
        finishRefreshWithEnd(refreshing);
    }

    @Override
    public void finishWithResult() {
        // This only records RESULT_OK on the host, so a caller that used startForResult gets it
        // when the screen closes.
        baseActivity.setResult(Activity.RESULT_OK);
    }
}
