/*
 * Shows the videos related to one ask in a pull-to-refresh list under a title bar. onCreate reads
 * the id and title from the arguments and builds the presenter, and the views are set up once the
 * layout exists. Each resume and each pull reloads the first page, while paging loads the next
 * one. The presenter calls back into showRefreshData, showMoreData and setLoadComplete, and row
 * taps come back through onSkip to open the video screen.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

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
import cn.brasatra.app.content.ask.model.AskRelationDetail;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

public class AskRelationVideoFragment extends BaseRefreshFragment implements SkipListener, AskRelationContract.AskRelationView {
    private static final String TAG = LogUtil.tagFor(AskRelationVideoFragment.class);

    private static final String ARG_ASK_ID = "askId";
    private static final String ARG_ASK_TITLE = "askTitle";
    /**
     * Passed as the request code when onSkip starts the video screen.
     */
    private static final int REQUEST_CODE_VIDEO_DETAIL = 1001;

    @BindView(R.id.top_bar_title)
    TopTitleBarView mTopTitleBarView;

    private String askId;
    private String askTitle;

    private AskRelationContract.AskRelationPresenter presenter;
    AskRelationVideoAdapter adapter;

    /**
     * Create the fragment through this factory so that the id and title are in the arguments read
     * back in onCreate.
     */
    public static AskRelationVideoFragment newInstance(String askId, String title) {
        AskRelationVideoFragment fragment = new AskRelationVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASK_ID, askId);
        args.putString(ARG_ASK_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to an empty string; the arguments themselves are only set when
        // the fragment was built through newInstance.
        askId = getArguments().getString(ARG_ASK_ID, "");
        askTitle = getArguments().getString(ARG_ASK_TITLE, "");
        // The presenter must exist and hold the id before onResume or a refresh triggers a load.
        presenter = new AskRelationPresenterImpl(this);
        presenter.setAskId(askId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_relation_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the user returns from the video
        // screen.
        presenter.loadData();
    }

    private void initViews() {

        mTopTitleBarView.setTitleText(askTitle);

        // This fragment receives both paging and refresh callbacks, which call loadMoreData and
        // loadData.
        pullToRefresh.setPagingableListener(this);
        pullToRefresh.setOnRefreshListener(this);

        // baseActivity is the context for both the layout manager and the adapter.
        pullToRefresh.setLayoutManager(new LinearLayoutManager(baseActivity));

        // Passing this as the holders' listener is what lets row taps reach onSkip.
        adapter = new AskRelationVideoAdapter(baseActivity, this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onSkip(View view) {
        Object tag = view.getTag();
        // Rows set their tag in bindData, so a null tag means there is no item to open.
        if (tag != null) {
            //视频
            VideoManageActivity.startVideo(getContext(), REQUEST_CODE_VIDEO_DETAIL, ((AskRelationDetail) tag).id, false, "videoDetail");

        }
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first, then the presenter restarts from page one.
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void showRefreshData(ArrayList<AskRelationDetail> data) {
        // A refresh replaces the adapter's items, while showMoreData appends to them.
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(ArrayList<AskRelationDetail> data) {
        adapter.addItems(data);
    }

    @Override
    public void setLoadComplete(boolean end) {
        // end tells the base fragment whether more pages can be loaded; the presenter also passes
        // true after a failed request.
        finishRefreshWithEnd(end);
    }
}
