/*
 * Hosts the tip list screen as a pull-to-refresh fragment acting as both the TipContract view and
 * the click receiver for its rows. Its presenter is created in onCreate, the list and listeners
 * are set up in onViewCreated, and onActivityCreated starts loading, so the adapter exists before
 * any presenter callback. Refresh, retry and load-more events go to the presenter, which answers
 * through showTips, appendTips and setHasMore. Taps on video cards and tip titles arrive in onSkip
 * and open the video screen.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.home.tip.model.TipDetail;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

public class TipFragment extends BaseRefreshFragment implements SkipListener, TipContract.View {
    private static final String TAG9 = LogUtil.tagFor(TipFragment.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here. The loadCache call in onActivityCreated() and the refresh callbacks
        // depend on this having run first.
        presenter = new TipPresenter(this);
    }

    /**
     * 请求视频列表
     */
    private static final int REQUEST_VIDEO_LIST = 1001;
    /**
     * Passed to startVideo when a single video card is tapped.
     */
    private static final int REQUEST_VIDEO_DETAIL = 1002;

    private TipContract.Presenter presenter;

    private View contentView;
    /**
     * True when onCreateView returned the kept view, so onViewCreated skips setting up the list a
     * second time.
     */
    private boolean viewRecreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is recreated
        if (contentView == null) {
            viewRecreated = false;
            contentView = inflater.inflate(R.layout.fragment_tip, container, false);
        } else {
            viewRecreated = true;
            // A view can have only one parent, so the kept view is detached from its old container
            // before being returned again.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewRecreated) {
            initRecyclerView();
            initListeners2();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadCache ends by calling loadData, so a network load always follows the cached list.
        presenter.loadCache();
    }

    /**
     * Created in initRecyclerView, which runs in onViewCreated before onActivityCreated starts the
     * first load.
     */
    TipAdapter adapter;

    private void initRecyclerView() {
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TipAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    /**
     * The fragment itself receives paging and refresh events, which it forwards to the presenter
     * below.
     */
    private void initListeners2() {
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
    }

    @OnClick(R.id.search_float_bar)
    public void onClickedView(View view) {
        SearchManageActivity.start(getContext(), -1);
    }

    @Override
    public void onSkip(View view) {
        // The tag tells the row kind apart: TipVideoViewHolder tags its card with a VideoDetail,
        // TipDetailViewHolder tags its title with a TipDetail; any other tag is ignored.
        Object tag = view.getTag();
        if (tag != null && tag instanceof VideoDetail) {
            VideoDetail detail = (VideoDetail) tag;
            VideoManageActivity.startVideo(baseActivity, REQUEST_VIDEO_DETAIL, detail.id, false, "videoDetail");
        } else if (tag != null && tag instanceof TipDetail) {
            TipDetail tipDetail = (TipDetail) tag;
            // A tip opens its video list keyed by the tip id as a string, passing true where the
            // single-video case passes false.
            VideoManageActivity.startVideo(getContext(), REQUEST_VIDEO_LIST, String.valueOf(tipDetail.id), true, "videoList");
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
    public void onRetry() {
        super.onRetry();
        presenter.loadData();
    }

    @Override
    public void showTips(ArrayList<TipDetail> tipDetails) {
        adapter.setItems(tipDetails);
    }

    @Override
    public void appendTips(ArrayList<TipDetail> tipDetails) {
        adapter.addItems(tipDetails);
    }

    @Override
    public void showError() {

    }

    @Override
    public void setHasMore(boolean hasMore) {
        // The presenter passes pageInfo.isLastPage() here after each request completes.
        finishRefreshWithEnd(hasMore);
    }
}
