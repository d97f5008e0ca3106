/*
 * Shows the logged-in user's records in a paged list and turns taps into navigation or deletions.
 * onCreate registers for events and builds the presenter, onViewCreated builds the adapter, and
 * onResume reloads the first page when logged in; further pages come from onLoadMore. The
 * presenter answers through the view callbacks, which fill, extend or empty the adapter and end
 * the refresh. Taps on records open detail screens, taps on group tags update or batch-delete a
 * group, and the delete action asks for confirmation first.
 */
package cn.brasatra.app.content.user.userScanList;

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
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.user.model.UserOptDetail;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.state.CacheFlag;
import cn.brasatra.app.util.DialogUtil;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserScanListFragment extends BaseRefreshFragment implements ItemClickListener, UserScanListAdapter.UserScanGroupViewHolder.OnGroupClickListener, UserScanListContract.UserScanListView {

    private UserScanListAdapter adapter;
    private UserScanListContract.UserScanListPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        presenter = new UserScanListPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_scan_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists only from here on, so the view callbacks below expect onViewCreated
        // to have run.
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refetched from page one each time the screen comes
        // back.
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            presenter.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(CacheFlag flag) {
        // Any account change clears the list and hides the empty prompt without loading anything
        // new.
        adapter.clearItems();
        textEmptyPrompt.setVisibility(View.GONE);
    }

    @BindView(R.id.text_empty_prompt)
    TextView textEmptyPrompt;

    private void initList() {
        // Swipe refresh is off, so loads come only from onResume and paging.
        pullToRefresh.setSwipeEnable(false);
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserScanListAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void showList(ArrayList<UserOptDetail> data) {
        // Hides a prompt left visible by an earlier showEmpty.
        if (textEmptyPrompt.getVisibility() == View.VISIBLE) {
            textEmptyPrompt.setVisibility(View.GONE);
        }
        adapter.setItems(data);
    }

    @Override
    public void appendList(ArrayList<UserOptDetail> data) {
        adapter.addItems(data);
    }

    @Override
    public void showEmpty() {
        adapter.clearItems();
        textEmptyPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Errors end the refresh with the same true flag used when the last page is reached.
        finishRefreshWithEnd(true);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setReachedEnd(boolean reachedEnd) {
        finishRefreshWithEnd(reachedEnd);
    }

    @Override
    public void onSkip(View v) {
        Object object = v.getTag();
        if (object instanceof UserOptDetail) {
            // scanType "2" with isAsk opens the ask detail; every other record opens the video
            // detail, both keyed by cid.
            if (TextUtils.equals("2", ((UserOptDetail) object).scanType)) {
                if (((UserOptDetail) object).isAsk()) {
                    AskManageActivity.launchDetail(getContext(), REQUEST_CODE_ASK, ((UserOptDetail) object).cid);
                } else {
                    VideoManageActivity.startVideoDetail(getContext(), REQUEST_CODE_VIDEO, ((UserOptDetail) object).cid);
                }
            } else {
                VideoManageActivity.startVideoDetail(getContext(), REQUEST_CODE_VIDEO, ((UserOptDetail) object).cid);
            }

        } else if (object instanceof ScanRecordTag) {
            // Passes the current time in whole seconds, e.g. 5999 ms becomes "5", together with
            // the tag's record type.
            presenter.batchDeleteScanRecord(String.valueOf((new Date()).getTime() / 1000), ((ScanRecordTag) object).type);
        }
    }

    private static final int REQUEST_CODE_ASK = 1001;
    private static final int REQUEST_CODE_VIDEO = 1002;

    @Override
    public void onItemClick(View v, int position) {
        // The tag must be a ScanRecordTag or null; null taps are ignored.
        ScanRecordTag scanRecordTag = (ScanRecordTag) v.getTag();
        if (scanRecordTag != null) {
            // The clicked position is written onto the shared tag before the adapter updates that
            // group.
            scanRecordTag.position = position;
            adapter.updateGroup(scanRecordTag);
        }
    }

    @Override
    public void onClickItem(View v) {
        // Assumes the tapped view is tagged with a UserOptDetail; it is read again inside the
        // confirm callback.
        final UserOptDetail detail = (UserOptDetail) v.getTag();

        DialogUtil.showConfirmDialog(baseActivity, "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", new NormalDialogFragment.ButtonListener() {
            @Override
            public void onConfirm(View v) {
                // scanType "1" deletes a play record and "2" a share record; other types do
                // nothing on confirm.
                if (TextUtils.equals("1", detail.scanType)) {
                    presenter.deletePlayRecord(detail.id);
                } else if (TextUtils.equals("2", detail.scanType)) {
                    presenter.deleteShareRecord(detail.id);
                }
            }

            @Override
            public void onCancel(View v) {

            }
        });
    }

    private boolean canScroll() {
        int scrollY = pullToRefresh.getScrollY();
        int viewHeight = pullToRefresh.getHeight();
        int scrollRange = viewHeight - (viewHeight - pullToRefresh.getPaddingTop() - pullToRefresh.getPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
