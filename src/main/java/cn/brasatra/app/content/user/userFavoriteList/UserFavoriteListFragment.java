/*
 * Lists the signed-in user's favorites and acts as the list's view, click target and long-click
 * target. The presenter is created in onCreate, the list is set up in onViewCreated and data is
 * requested in onResume only when a user is logged in, so results arrive after the adapter exists.
 * The fragment stays registered on EventBus from onCreate to onDestroy, and a CacheFlag event
 * empties the list. A tap opens the item's detail screen; a long press asks for confirmation and
 * then has the presenter cancel the favorite.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.user.model.UserOptDetail;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.state.CacheFlag;
import cn.brasatra.app.util.DialogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFavoriteListFragment extends BaseRefreshFragment implements ItemClickListener,
        SkipListener, UserFavoriteListContract.FavoriteListView {

    /**
     * Separate request codes let the launched ask and video detail screens be told apart when
     * their results return.
     */
    private static final int REQUEST_CODE_ASK = 0x3e9;
    private static final int REQUEST_CODE_VIDEO = 0x3ea;

    @BindView(R.id.text_empty_prompt)
    TextView textEmptyPrompt;

    private UserFavoriteListContract.Presenter presenter;

    private UserFavoriteListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy pairs the two calls over the fragment's
        // whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);

        // Created before the view exists, so onResume can always call it.
        presenter = new FavoriteListPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_favorite_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When nobody is logged in no load starts and the list keeps its current contents.
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            presenter.loadFavorites();
        }
    }

    /**
     * Delivered on the main thread because the handler changes the adapter and a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChanged(CacheFlag flag) {
        adapter.clearItems();
        textEmptyPrompt.setVisibility(View.GONE);
    }

    private void initView() {
        // Swipe refresh is turned off; paging still reaches onLoadMore through the pageable
        // listener set next.
        pullToRefresh.setSwipeEnable(false);
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserFavoriteListAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Next-page requests go to the presenter's refreshFavorites.
        presenter.refreshFavorites();
    }

    @Override
    public void showData(ArrayList<UserOptDetail> datas) {
        // The empty prompt from an earlier showEmpty is hidden once real data arrives.
        if (textEmptyPrompt.getVisibility() == View.VISIBLE) {
            textEmptyPrompt.setVisibility(View.GONE);
        }
        adapter.setItems(datas);
    }

    @Override
    public void appendData(ArrayList<UserOptDetail> datas) {
        adapter.addItems(datas);
    }

    @Override
    public void showEmpty() {
        // Clearing the adapter first means the prompt never shows over stale rows.
        adapter.clearItems();
        textEmptyPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        // A load error ends the refresh the same way as reaching the end of the data.
        finishRefreshWithEnd(true);
    }

    @Override
    public void showLoadEnd() {
        finishRefreshWithEnd(true);
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag is passed straight to finishRefreshWithEnd, so the presenter decides its
        // meaning.
        finishRefreshWithEnd(refreshing);
    }

    @Override
    public void onClickItem(View view) {
        // The tag was set to the row's UserOptDetail in the holder's bindItem.
        final UserOptDetail detail = (UserOptDetail) view.getTag();
        // Types other than "2" and "1" keep an empty message, and confirming then starts no cancel
        // call.
        String info = "";
        if (TextUtils.equals("2", detail.favoriteType)) {
            info = "您确定要取消关注吗？";
        } else if (TextUtils.equals("1", detail.favoriteType)) {
            info = "您确定要取消收藏吗？";
        }
        // The detail is captured in a final local because the anonymous listener reads it after
        // this method returns.
        DialogUtil.showConfirmDialog(baseActivity, info, new NormalDialogFragment.ButtonListener() {
            @Override
            public void onCancel(View v) {

            }

            @Override
            public void onConfirm(View v) {
                if (TextUtils.equals("2", detail.favoriteType)) {
                    // The item's cid serves as the ask id here and as the video id in the other
                    // branch.
                    presenter.cancelAskFavorite(detail.cid);
                } else if (TextUtils.equals("1", detail.favoriteType)) {
                    presenter.cancelVideoFavorite(detail.cid);
                }
            }
        });
    }

    @Override
    public void onSkip(View view) {
        UserOptDetail detail = (UserOptDetail) view.getTag();
        // The same favoriteType values pick the detail screen; other types open nothing.
        if (TextUtils.equals("2", detail.favoriteType)) {
            AskManageActivity.launchDetail(getContext(), REQUEST_CODE_ASK, detail.cid);
        } else if (TextUtils.equals("1", detail.favoriteType)) {
            VideoManageActivity.startVideoDetail(getContext(), REQUEST_CODE_VIDEO, detail.cid);
        }
    }
}
