/*
 * Drives the recommended-video feed. loadCacheData() reads the saved first page on an IO thread
 * and shows it on the main thread, then always calls loadData() for a network refresh. Two row-id
 * cursors page through the feed: headRid is sent with refresh requests and tailRid with load-more
 * requests. Both start at "0", which marks that no page has loaded yet. Only a refresh made while
 * headRid is "0" writes its response to the cache. favorite() and reportProgress() send a request
 * and leave the view untouched whatever comes back.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.home.recommendlist.api.RecommendApi;
import cn.brasatra.app.content.home.recommendlist.api.RecommendApiImpl;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;
import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.content.video.api.VideoApi;
import cn.brasatra.app.content.video.api.VideoApiImpl;
import cn.brasatra.app.db.FirstLookingDao;
import cn.brasatra.app.cache.NetDataCache;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.JsonUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;
import cn.brasatra.app.util.SortComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;

public class RecommendPresenter implements RecommendContract.RecommendPresenter {
    private static final String TAG = LogUtil.tagFor(RecommendPresenter.class);

    private final RecommendContract.RecommendView view;
    private final RecommendApi recommendApi;
    private final VideoApi videoApi;
    private final SupportApi favoriteApi;
    /**
     * While this is "0", loadData() treats the response as the first page: it caches it and also
     * sets tailRid from it.
     */
    private String headRid = "0";
    /**
     * Cursor for load-more requests, always taken from the last element of a sorted batch.
     */
    private String tailRid = "0";

    public RecommendPresenter(RecommendContract.RecommendView view) {
        this.view = view;
        this.recommendApi = new RecommendApiImpl();
        this.videoApi = new VideoApiImpl();
        this.favoriteApi = new SupportApiImpl();
    }

    @Override
    public void loadCacheData() {
        // The cache lookup and JSON parsing run on an IO thread; observeOn moves delivery to the
        // main thread before the view is touched.
        Observable.create(new Observable.OnSubscribe<RecommendResult>() {
            @Override
            public void call(Subscriber<? super RecommendResult> subscriber) {
                emitCache(subscriber);
            }

            // Emits at most one RecommendResult, and only when a cache row exists. It completes
            // either way, so the subscriber below goes on to loadData() whether or not a cache was
            // found.
            public void emitCache(Subscriber<? super RecommendResult> subscriber) {
                NetDataCache cache = FirstLookingDao.getInstance().findById(FirstLookingDao.RECOMMEND_PATH);
                if (cache != null) {
                    subscriber.onNext(JsonUtil.getInstance().fromJson(cache.jsonStr, RecommendResult.class));
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendResult>() {
                    public void showCache(RecommendResult recommendResult) {
                        view.showFirstPage(recommendResult);
                    }

                    @Override
                    public void onCompleted() {
                        // The network request starts only after the cached page, if there was one,
                        // has reached the view.
                        loadData();
                    }

                    // An error here is logged, and loadData() still follows.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, "Method loadCacheData():" + e.getLocalizedMessage());
                        loadData();
                    }

                    @Override
                    public void onNext(RecommendResult recommendResult) {
                        showCache(recommendResult);
                    }
                });
    }

    @Override
    public void favorite(String videoId) {
        // The response goes to onResult, which does nothing, and errors are dropped, so the view
        // is not updated either way.
        favoriteApi.addSupport("video", videoId, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseResult responseResult) {
                onResult(responseResult);
            }

            public void onResult(ResponseResult responseResult) {

            }
        });
    }

    @Override
    public void reportProgress(String rimId, int duration) {
        // The duration is sent as its decimal string, so 42 becomes "42"; the response and any
        // error are dropped.
        videoApi.sendEmoji(rimId, String.valueOf(duration), new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseResult responseResult) {
                onResult(responseResult);
            }

            public void onResult(ResponseResult responseResult) {

            }
        });
    }

    @Override
    public void loadData() {
        // Sends headRid as the id with the refresh type; on the first call, or after reset(), that
        // id is "0".
        recommendApi.requestRecommendList(ConfigAccess.getUserConfig().getSid(), headRid, RecommendApi.TYPE_REFRESH, new Subscriber<ResponseResult<RecommendResult>>() {
            @Override
            public void onCompleted() {
                // Rx ends a request with either onCompleted or onError, so the refresh indicator
                // is stopped once per request, also after a failed or unsuccessful response.
                view.onRefreshDone(false);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData():" + e.getLocalizedMessage());
                view.onRefreshDone(false);
            }

            @Override
            public void onNext(ResponseResult<RecommendResult> recommendResultResponseResult) {
                onRefreshResult(recommendResultResponseResult);
            }

            public void onRefreshResult(ResponseResult<RecommendResult> result) {
                // A response that is not a success shows nothing, and onCompleted still ends the
                // refresh.
                if (result.isSuccess()) {
                    // Only the first page is cached, keyed by the uppercase hex MD5 of the
                    // recommend path. It is written before the list checks, so a first page with
                    // an empty or missing list is cached too.
                    if (TextUtils.equals("0", headRid)) {
                        NetDataCache cache = new NetDataCache();
                        cache.apiUrl = Md5Util.digestUpperHex(FirstLookingDao.RECOMMEND_PATH);
                        cache.jsonStr = JsonUtil.getInstance().toJson(result.result);
                        cache.cacheTime = new Date().getTime();
                        FirstLookingDao.getInstance().saveOrUpdate(cache);
                    }
                    // A missing list shows the no-more-data state. An empty list still reaches
                    // showRefreshResult, but both cursors stay unchanged.
                    if (result.result != null && result.result.video != null && result.result.video.list != null) {
                        int count = result.result.video.list.size();
                        if (count > 0) {
                            // count comes from the response list. The sorted copy has the same
                            // size because count > 0, so count - 1 indexes its last element.
                            ArrayList<RecommendDetail> sortedList = sortRecommendList(result.result.video.list);
                            // tailRid is set only from the first page, so later refreshes never
                            // move the load-more cursor.
                            if (TextUtils.equals("0", headRid)) {
                                tailRid = sortedList.get(count - 1).rid;
                            }
                            // Example: a first refresh whose sorted rids are a, b, c leaves
                            // headRid = a and tailRid = c. The next refresh then sends id a with
                            // type "1", and a load-more sends id c with type "2".
                            headRid = sortedList.get(0).rid;
                        }
                        view.showRefreshResult(result.result);
                    } else {
                        view.showNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // Sends tailRid with the load-more type; if this is called before any refresh, tailRid is
        // still "0".
        recommendApi.requestRecommendList(ConfigAccess.getUserConfig().getSid(), tailRid, RecommendApi.TYPE_LOAD_MORE, new Subscriber<ResponseResult<RecommendResult>>() {
            @Override
            public void onCompleted() {
                view.onRefreshDone(false);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData():" + e.getLocalizedMessage());
                view.onRefreshDone(false);
            }

            @Override
            public void onNext(ResponseResult<RecommendResult> recommendResultResponseResult) {
                onLoadMoreResult(recommendResultResponseResult);
            }

            public void onLoadMoreResult(ResponseResult<RecommendResult> result) {
                if (result.isSuccess()) {
                    if (result.result != null && result.result.video != null && result.result.video.list != null) {
                        int count = result.result.video.list.size();
                        if (count > 0) {
                            ArrayList<RecommendDetail> sortedList = sortRecommendList(result.result.video.list);
                            // Only the cursor comes from the sorted copy; the view receives the
                            // list in the order the server returned it.
                            tailRid = sortedList.get(count - 1).rid;
                            view.appendVideos(result.result.video.list);
                        } else {
                            view.showNoMoreData();
                        }
                    } else {
                        view.showNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    public void reset() {
        // Returning both cursors to "0" makes the next loadData() act as a first load: it rewrites
        // the cache and sets tailRid again.
        headRid = "0";
        tailRid = "0";
    }

    /**
     * Sorts a copy with RecommendDetailComparator, so the response list keeps its server order. A
     * null or empty input gives an empty list, which callers never index because they check count
     * > 0 first.
     */
    private ArrayList<RecommendDetail> sortRecommendList(ArrayList<RecommendDetail> recommendDetails) {
        ArrayList<RecommendDetail> result = new ArrayList<>();
        if (recommendDetails != null && recommendDetails.size() > 0) {
            result.addAll(recommendDetails);
            Collections.sort(result, new SortComparators.RecommendDetailComparator());
        }
        return result;
    }
}
