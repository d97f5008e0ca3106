/*
 * Shows the paged, pull-to-refresh list of ask periodicals together with their ask details.
 * onViewCreated wires the list and AskPeriodicalAdapter, and onActivityCreated creates the
 * presenter and starts the first load. Refresh and load-more go back to the presenter, which
 * answers through showData, appendData and finishLoading. Clicks on detail rows arrive in onSkip
 * and open the ask's detail screen with REQUEST_CODE.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskPeriodical;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

public class AskPeriodicalFragment extends BaseRefreshFragment implements SkipListener, AskPeriodicalContract.View {

    private static final int REQUEST_CODE = 1001;
    private AskPeriodicalContract.Presenter presenter;
    private static final String TAG = LogUtil.tagFor(AskPeriodicalFragment.class);
    AskPeriodicalAdapter adapter;

    public static AskPeriodicalFragment newInstance() {
        return new AskPeriodicalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_periodical, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists only from this point on, and onRefresh and onLoadMore depend on it.
        presenter = new AskPeriodicalPresenter(this);
        presenter.loadData();
    }

    private void setupRecyclerView() {
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        // baseActivity is the context for both the layout manager and the adapter.
        pullToRefresh.setLayoutManager(new LinearLayoutManager(baseActivity));
        // The fragment is the adapter's listener, so click callbacks from the row holders come
        // back to onSkip.
        adapter = new AskPeriodicalAdapter(baseActivity, this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onSkip(final View v) {
        Object object = v.getTag();
        // Any non-null tag is cast to AskDetail, so a clicked view must carry an AskDetail tag; a
        // tag of another type throws ClassCastException.
        if (object != null) {
            AskManageActivity.launchDetail(getContext(), REQUEST_CODE, String.valueOf(((AskDetail) object).id));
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
    public void showData(ArrayList<AskPeriodical> news) {
        adapter.setData(news);
    }

    @Override
    public void appendData(ArrayList<AskPeriodical> news) {
        adapter.appendData(news);
    }

    @Override
    public void finishLoading(boolean isLastPage) {
        finishRefreshWithEnd(isLastPage);
    }
}
