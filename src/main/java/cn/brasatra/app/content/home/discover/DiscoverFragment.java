/*
 * Runs the discover feed, a pull-to-refresh list fed by a DiscoverPresenter. The presenter calls
 * back through the View methods with raw map-based sections, and convertDetails turns these into
 * typed items for DiscoverAdapter. Data loads from cache when the view is created, and again on
 * refresh, on leaving the network-error view and page by page on load more. When scrolling
 * settles, the position of the item covering the screen centre goes to the adapter's selectVideo.
 * Taps arrive through onSkip and onAdAction, which open other screens or report ad actions, and
 * onAdReported then removes the reported ad from the list.
 */
package cn.brasatra.app.content.home.discover;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.home.HomeManageActivity;
import cn.brasatra.app.content.home.discover.item.DiscoverItem;
import cn.brasatra.app.content.home.discover.model.DiscoverAdvertisement;
import cn.brasatra.app.content.home.discover.model.DiscoverDetail;
import cn.brasatra.app.content.home.discover.model.TopicDetail;
import cn.brasatra.app.content.search.SearchManageActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.ViewUtils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The discover feed. As SkipListener it routes item clicks by the type of the view tag, and as
 * View it receives the presenter's data.
 */
public class DiscoverFragment extends BaseRefreshFragment implements SkipListener, DiscoverAdapter.TipGroupAdViewHolder.AdActionListener, DiscoverContract.View {
    private static final String TAG = LogUtil.tagFor(DiscoverFragment.class);
    /**
     * Request codes passed when onSkip opens detail and list screens.
     */
    private static final int REQUEST_ASK = 1001;
    private static final int REQUEST_VIDEO = 1002;
    @BindView(R.id.search_float_bar)
    LinearLayout searchFloatBar;
    DiscoverAdapter adapter;

    private static final int REQUEST_ASK_LIST = 1004;
    private static final int REQUEST_CODE_ALT = 1005;

    private LinearLayoutManager layoutManager;
    /**
     * The screen centre in pixels, set in onCreate and -1 until then. For example, a 1080x1920
     * screen gives (540, 960).
     */
    private int centerX = -1;
    private int centerY = -1;
    /**
     * The position last handed to selectVideo, or -1 if none yet. It stops the same position from
     * being selected again after a scroll that ends on the same item.
     */
    private int lastPlayPosition = -1;
    /**
     * Runs 500 ms after a selection and calls onFinishLoading(true, false), pairing with the
     * onFinishLoading(false, false) made just before selectVideo. The null check covers the list
     * view being gone by then.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (pullToRefresh != null) {
                pullToRefresh.onFinishLoading(true, false);
            }
        }
    };

    private DiscoverContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerX = ScreenUtil.getScreenWidth() / 2;
        centerY = ScreenUtil.getScreenHeight() / 2;

        // The presenter holds this fragment as its View and reports back through the callback
        // methods below.
        presenter = new DiscoverPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupListeners();
        // Loading comes after setup so that the adapter exists before showDiscoverList or
        // appendDiscoverList can use it.
        presenter.loadCacheData();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        pullToRefresh.setLayoutManager(layoutManager);

        adapter = new DiscoverAdapter(getContext(), this);
        pullToRefresh.setAdapter(adapter);
    }

    private void setupListeners() {
        // This fragment handles both paging and pull-to-refresh, which arrive as onLoadMore and
        // onRefresh.
        pullToRefresh.setPagingableListener(this);

        pullToRefresh.setOnRefreshListener(this);

        pullToRefresh.addOnScrollListener(new PullToRefreshRecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int scrollDx, int scrollDy) {
                LogUtil.error(TAG, "onScrolled");
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.error(TAG, "onScrollStateChanged newState=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, select the item under the screen centre for playback
                    new Handler().post(new Runnable() {
                        public void run() {
                            // Posting moves the lookup out of the scroll callback into a later
                            // turn of the main thread's message queue.
                            int playPosition = findPlayPosition();
                            LogUtil.error(TAG, "onScrollStateChanged playPosition=" + playPosition);
                            // Nothing happens when no visible item covers the centre or when the
                            // centred item is already the selected one.
                            if (pullToRefresh != null && playPosition != -1 && lastPlayPosition != playPosition) {
                                lastPlayPosition = playPosition;
                                pullToRefresh.onFinishLoading(false, false);
                                adapter.selectVideo(playPosition);
                                pullToRefresh.postDelayed(refreshRunnable, 500);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy, int dz) {
                LogUtil.error(TAG, "onScroll()");
            }
        });
    }

    /**
     * Returns the first visible position whose view contains the screen centre, or -1. The i >= 0
     * guard skips the loop when findFirstVisibleItemPosition returns -1 for an empty list.
     * Example: with centre (540, 960), visible positions 3 to 6, and item 4 spanning y 800 to
     * 1200, the result is 4.
     */
    private int findPlayPosition() {
        int playPosition = -1;

        int startNum = layoutManager.findFirstVisibleItemPosition();
        int endNum = layoutManager.findLastVisibleItemPosition();

        for (int i = startNum; i >= 0 && i <= endNum; i++) {
            LogUtil.error(TAG, "startNum=" + i);
            View child = layoutManager.findViewByPosition(i);
            if (isPointInView(child, centerX, centerY)) {
                playPosition = i;
                break;
            }
        }
        return playPosition;
    }

    /**
     * Uses the part of v visible on screen, in screen coordinates, so it compares directly with
     * the screen centre. All four bounds are strict, so a point exactly on an edge counts as
     * outside.
     */
    private boolean isPointInView(View v, float x, float y) {
        Log.d(TAG, "x " + x + "y " + y);
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        Log.d(TAG, "left " + rect.left + "right " + rect.right);
        return (x > rect.left && x < rect.right) && (y > rect.top && y < rect.bottom);
    }

    @OnClick(R.id.search_float_bar)
    public void onClickedView(View view) {
        SearchManageActivity.start(getContext(), -1);
    }

    @Override
    public void onSkip(View v) {
        // The target screen depends on what the clicked view's tag holds. An untagged view, or a
        // tag of any type not listed, does nothing.
        Object o = v.getTag();
        if (o != null && o instanceof VideoDetail) {
            VideoManageActivity.startVideo(baseActivity, REQUEST_VIDEO, ((VideoDetail) o).id, false, "videoDetail");
        } else if (o != null && o instanceof AskDetail) {
            AskManageActivity.launchDetail(baseActivity, REQUEST_ASK, String.valueOf(((AskDetail) o).id));
        } else if (o != null && o instanceof VideoCategory) {
            VideoManageActivity.startVideo(getContext(), -1, String.valueOf(((VideoCategory) o).id), true, "videoList");
        } else if (o != null && o instanceof DiscoverItem) {
            DiscoverItem item = (DiscoverItem) o;
            // DiscoverItem types: 1 opens an ask detail by id, 2 opens a topic list through
            // HomeManageActivity, 3 opens the ask list with empty arguments, and 4 opens its link.
            // Other types are ignored.
            if (item.type == 3) {
                AskManageActivity.launchList(baseActivity, REQUEST_ASK_LIST, "", "");
            } else if (item.type == 2) {
                HomeManageActivity.start(getContext(), -1, item.id, item.title);
            } else if (item.type == 1) {
                AskManageActivity.launchDetail(baseActivity, REQUEST_ASK, item.id);
            } else if (item.type == 4) {
                ViewUtils.openLink(getContext(), item.link);
            }
        } else if (o != null && o instanceof DiscoverAdvertisement) {
            // Ads of type "2" are also reported with action "0" before the link opens. Every ad's
            // link opens whatever its type.
            if (TextUtils.equals("2", ((DiscoverAdvertisement) o).type)) {
                presenter.reportAdAction(((DiscoverAdvertisement) o).aid, "0");
            }
            ViewUtils.openLink(getContext(), ((DiscoverAdvertisement) o).link);
        } else if (o instanceof TopicDetail) {
            TopicDetail detail = (TopicDetail) o;
            HomeManageActivity.start(getContext(), -1, detail.id, detail.title);
        }
    }

    @Override
    public void onAdAction(View v) {
        // Reports action "1" for the tagged ad. This method does not change the list; removal
        // happens in onAdReported.
        Object o = v.getTag();
        if (o !=null && o instanceof DiscoverAdvertisement) {
            presenter.reportAdAction(((DiscoverAdvertisement) o).aid, "1");
        }
    }

    @Override
    public void onAdReported(String aid) {
        // An empty or null aid is passed on as "-1".
        adapter.removeAdvertisement(TextUtils.isEmpty(aid) ? "-1" : aid);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadMoreData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void hideNetException() {
        super.hideNetException();
        // Leaving the network-error view triggers the same loadData call as a pull-to-refresh.
        presenter.loadData();
    }

    /**
     * Converts the raw map-based discover sections into typed list items.
     */
    private ArrayList<DiscoverDetail> convertDetails(ArrayList<DiscoverDetail<Map>> details) {
        // A null or empty input gives an empty list, never null.
        ArrayList<DiscoverDetail> datas = new ArrayList<>();
        if (details == null || details.size() <= 0) {
            return datas;
        }
        // Each section keeps its title, type, actionType and isHasTitle. Only types "1" to "4" get
        // a list assigned here. Map values are cast to String, so each key read must hold a String
        // or be absent.
        for (DiscoverDetail<Map> detail : details) {
            DiscoverDetail data = new DiscoverDetail();
            data.title = detail.title;
            data.type = detail.type;
            data.actionType = detail.actionType;
            data.isHasTitle = detail.isHasTitle;
            // Type "3" keeps at most the first two entries, so five maps give two AskDetail items.
            // The map's "video" value goes into flow, which AskDetailRecyclerViewHolder prefers
            // for its count line.
            if (TextUtils.equals("3", detail.type)) {
                data.list = new ArrayList<>();
                if (detail.list != null && detail.list.size() > 0) {
                    int count;
                    if (detail.list.size() > 2) {
                        count = 2;
                    } else {
                        count = detail.list.size();
                    }
                    for (int i = 0; i < count; i++) {
                        AskDetail child = new AskDetail();
                        child.id = (String) detail.list.get(i).get("id");
                        child.title = (String) detail.list.get(i).get("title");
                        child.image = (String) detail.list.get(i).get("image");
                        child.view = (String) detail.list.get(i).get("view");
                        child.flow = (String) detail.list.get(i).get("video");
                        data.list.add(child);
                    }
                }
            } else if (TextUtils.equals("4", detail.type)) {
                // Type "4" becomes one DiscoverAdvertisement built from the first map only; later
                // entries are dropped.
                data.list = new ArrayList<>();
                if (detail.list != null && detail.list.size() > 0) {
                    DiscoverAdvertisement child = new DiscoverAdvertisement();
                    child.aid = (String) ((Map) detail.list.get(0)).get("id");
                    child.title = (String) detail.list.get(0).get("name");
                    child.img = (String) detail.list.get(0).get("image");
                    child.type = (String) detail.list.get(0).get("type");
                    child.link = (String) detail.list.get(0).get("link");
                    child.cid = (String) detail.list.get(0).get("cid");
                    child.playLink = (String) detail.list.get(0).get("play_link");
                    child.atype = (String) detail.list.get(0).get("atype");
                    data.list.add(child);
                }
            } else if (TextUtils.equals("1", detail.type)) {
                // Type "1" also uses only the first map. Unlike type "3", it copies content and
                // leaves flow unset.
                data.list = new ArrayList<>();
                if (detail.list != null && detail.list.size() > 0) {
                    AskDetail child = new AskDetail();
                    child.id = (String) detail.list.get(0).get("id");
                    child.title = (String) detail.list.get(0).get("title");
                    child.image = (String) detail.list.get(0).get("image");
                    child.view = (String) detail.list.get(0).get("view");
                    child.content = (String) detail.list.get(0).get("content");
                    data.list.add(child);
                }
            } else if (TextUtils.equals("2", detail.type)) {
                // Type "2" converts every map into a TopicDetail with its own video list.
                data.list = new ArrayList<>();
                if (detail.list != null && detail.list.size() > 0) {
                    for (int i = 0; i < detail.list.size(); i++) {
                        TopicDetail topicDetail = new TopicDetail();
                        topicDetail.id = (String) detail.list.get(i).get("id");
                        topicDetail.title = (String) detail.list.get(i).get("title");
                        topicDetail.desc = (String) detail.list.get(i).get("desc");

                        // The "video" value must be a list of maps. When it is missing or empty,
                        // topicDetail.video is left unassigned.
                        ArrayList<Map> videos = (ArrayList<Map>) detail.list.get(i).get("video");

                        if (videos != null && videos.size() > 0) {
                            topicDetail.video = new ArrayList<>();
                            for (int j = 0; j < videos.size(); j++) {
                                Map video = videos.get(j);
                                VideoDetail videoDetail = new VideoDetail();
                                videoDetail.id = (String) video.get("id");
                                videoDetail.image = (String) video.get("image");
                                videoDetail.duration = (String) video.get("duration");
                                topicDetail.video.add(videoDetail);
                            }
                        }
                        data.list.add(topicDetail);
                    }
                }
            }
            datas.add(data);
        }
        return datas;
    }


    @Override
    public void showDiscoverList(ArrayList<DiscoverDetail<Map>> data) {
        // Replaces the adapter's content, while appendDiscoverList adds to it; both go through the
        // same conversion.
        adapter.setData(convertDetails(data));

    }

    @Override
    public void appendDiscoverList(ArrayList<DiscoverDetail<Map>> data) {
        adapter.appendData(convertDetails(data));

    }

    @Override
    public void finishRefresh() {
        // Shows the network-error view for the host activity; hideNetException later reloads the
        // data.
        showNetException(baseActivity);
    }

    @Override
    public void setHasMore(boolean isHasMore) {
        // isHasMore is passed straight to finishRefreshWithEnd.
        finishRefreshWithEnd(isHasMore);
    }
}
