/*
 * Shows a paged, pull-to-refresh list of asks for the magazine id it was given, under the title it
 * was given. newInstance stores the id and title as arguments. onCreate reads them and creates the
 * presenter, onViewCreated wires the list and adapter, and onActivityCreated passes the magazine
 * id to the presenter before the first load. Refresh, load-more and retry after a network error
 * each go back to the presenter, which answers through showData, appendData and finishLoading. Row
 * clicks arrive in onSkip and open the ask's detail screen.
 */
package cn.brasatra.app.content.ask.askList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.video.playvideo.dialog.SpacingDecoration;
import cn.brasatra.app.ui.view.TopTitleBarView;

import java.util.ArrayList;

public class AskListFragment extends BaseRefreshFragment implements SkipListener, AskListContract.View {

    private static final String KEY_MAGAZINE_ID = "magazine_id";
    private static final String KEY_TITLE = "title";

    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;

    private AskListAdapter adapter;
    private AskListContract.Presenter presenter;
    private String magazineId;
    private String title;

    public static AskListFragment newInstance(String magazineId, String title) {
        AskListFragment askListFragment = new AskListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MAGAZINE_ID, magazineId);
        args.putString(KEY_TITLE, title);
        askListFragment.setArguments(args);
        return askListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, so any other
        // construction fails here.
        magazineId = getArguments().getString(KEY_MAGAZINE_ID);
        title = getArguments().getString(KEY_TITLE);
        presenter = new AskListPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The magazine id must reach the presenter before loadData, because it sets the sort and
        // is sent with every request.
        presenter.setMagazineId(magazineId);
        presenter.loadData();
    }

    private void setupRecyclerView() {
        // An empty or missing title leaves the title bar text unchanged.
        if (!TextUtils.isEmpty(title)) {
            topTitleBarView.setTitleText(title);
        }
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        pullToRefresh.getRecyclerView().addItemDecoration(new SpacingDecoration(
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen20)
        ));
        // The fragment itself is the adapter's listener, which lets the row holders cast it to
        // SkipListener.
        adapter = new AskListAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onSkip(final View view) {
        // The holder stores the clicked row's AskDetail in the view's tag; a tag of any other type
        // is ignored.
        Object object = view.getTag();
        if (object != null && object instanceof AskDetail) {
            // -1 is passed as the request code.
            AskManageActivity.launchDetail(getContext(), -1, ((AskDetail) object).id);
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
        // Leaving the network-error state reloads the list from the first page.
        presenter.loadData();
    }

    @Override
    public void showData(ArrayList<AskDetail> news) {
        // setItems replaces what the list showed, while appendData below uses addItems to extend
        // it on load-more.
        adapter.setItems(news);
    }

    @Override
    public void appendData(ArrayList<AskDetail> news) {
        adapter.addItems(news);
    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void finishLoading(boolean isLastPage) {
        finishRefreshWithEnd(isLastPage);
    }
}
