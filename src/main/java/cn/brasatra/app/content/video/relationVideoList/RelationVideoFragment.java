/*
 * Fragment listing the videos related to one video. newInstance stores the id and title in the
 * arguments, and onCreate reads them and builds a presenter bound to this fragment. onViewCreated
 * sets up the list with an adapter that reports clicks back here, and each onResume asks the
 * presenter to load. The presenter answers through showVideos and setRefreshing. A tapped row
 * opens the video screen for the VideoDetail held in the row's tag.
 */
package cn.brasatra.app.content.video.relationVideoList;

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
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

public class RelationVideoFragment extends BaseRefreshFragment implements SkipListener, RelationVideoContract.RelationVideoView {

    private static final String TAG = LogUtil.tagFor(RelationVideoFragment.class);

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final int REQUEST_VIDEO_DETAIL = 1001;

    private RelationVideoContract.RelationVideoPresenter presenter;
    private String videoId;
    private String pageTitle;

    @BindView(R.id.top_bar_title)
    TopTitleBarView mTopTitleBarView;

    RelationVideoAdapter adapter;

    public static RelationVideoFragment newInstance(String id, String title) {
        RelationVideoFragment fragment = new RelationVideoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to empty strings, but getArguments() must not be null, so the
        // fragment has to be created through newInstance.
        videoId = getArguments().getString(KEY_ID, "");
        pageTitle = getArguments().getString(KEY_TITLE, "");

        // The presenter gets the id here, before onResume calls loadData.
        presenter = new RelationVideoPresenterImpl(this);
        presenter.setVideoId(videoId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_relation_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before the super call, so the value is already false when the base class's
        // onViewCreated runs.
        swipeEnabled = false;
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the fragment comes back, not only
        // the first time.
        presenter.loadData();
    }

    private void initViews() {
        // The title from the arguments is overwritten with a fixed string, so the bar always shows
        // that text.
        pageTitle = "相关视频";
        mTopTitleBarView.setTitleText(pageTitle);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(baseActivity));
        // The fragment is the adapter's listener, so row clicks arrive in onSkip.
        adapter = new RelationVideoAdapter(baseActivity, this);
        pullToRefresh.setAdapter(adapter);
    }

    @Override
    public void onSkip(View view) {
        // The tag is the VideoDetail set in bindDetail; when it is null, nothing is opened.
        Object object = view.getTag();
        if (object != null) {
            VideoDetail video = (VideoDetail) object;
            VideoManageActivity.startVideo(getActivity(), REQUEST_VIDEO_DETAIL, video.id, false, "videoDetail");
        }
    }

    @Override
    public void showVideos(ArrayList<VideoDetail> videos) {
        adapter.setItems(videos);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // The flag goes straight to finishRefreshWithEnd; the presenter passes true only when a
        // load fails.
        finishRefreshWithEnd(refresh);
    }
}
