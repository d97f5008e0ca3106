/*
 * Loads tip pages for the tip screen and pushes them to the view. loadCache reads a stored first
 * page on the io scheduler, shows it on the main thread and then calls loadData whether the read
 * completes or fails. loadData fetches the first page, writes this presenter's first successful
 * response to the cache and redraws only when the content digest changed; loadMoreData fetches the
 * next page and appends it. Every list reaching the view has passed filterVideoTips, so each tip
 * in it has a video list.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.text.TextUtils;

import cn.brasatra.app.content.home.tip.api.TipApi;
import cn.brasatra.app.content.home.tip.api.TipApiImpl;
import cn.brasatra.app.content.home.tip.model.TipDetail;
import cn.brasatra.app.content.home.tip.model.TipDetailList;
import cn.brasatra.app.db.FirstLookingDao;
import cn.brasatra.app.cache.NetDataCache;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.JsonUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;

import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;

public class TipPresenter implements TipContract.Presenter {

    private static final String TAG = LogUtil.tagFor(TipPresenter.class);

    private final TipApi repository;
    private final TipContract.View view;
    /**
     * Shared by loadData and loadMoreData: reset, advanced and stepped back around each request.
     */
    private Pager pageInfo;

    // Digest of the last shown list, used to skip redrawing identical content
    private String lastContent = "";

    /**
     * Cleared after the first successful loadData, so only that response is written to the cache.
     */
    private boolean firstLoad = true;

    public TipPresenter(TipContract.View view) {
        this.view = view;
        this.repository = new TipApiImpl();
        this.pageInfo = new Pager();
    }

    @Override
    public void loadCache() {
        Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                readCache((Subscriber<? super TipDetailList>) o);
            }

            public void readCache(Subscriber<? super TipDetailList> subscriber) {
                // No cache entry means nothing is emitted; onCompleted still fires and triggers
                // loadData.
                NetDataCache lookingCache = FirstLookingDao.getInstance().findById(FirstLookingDao.SKILL_PATH);
                if (lookingCache != null) {
                    TipDetailList detailList = JsonUtil.getInstance().fromJson(lookingCache.jsonStr, TipDetailList.class);
                    // The cached list is filtered before it is shown, like network results.
                    detailList.list = filterVideoTips(detailList.list);
                    subscriber.onNext(detailList);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        showCache((TipDetailList) o);
                    }

                    @Override
                    public void onCompleted() {
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, "Method loadCacheData():" + e.getLocalizedMessage());
                        loadData();
                    }

                    public void showCache(TipDetailList val) {
                        // The digest is stored in lastContent, which loadData compares its own
                        // result against.
                        String md5 = Md5Util.digestLowerHex(JsonUtil.getInstance().toJson(val));
                        if (!TextUtils.equals(lastContent, md5)) {
                            lastContent = md5;
                            view.showTips(val.list);
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Resets paging, so a refresh or retry requests the pager's starting page and replaces the
        // list.
        pageInfo.reset();
        repository.requestTipPage(String.valueOf(pageInfo.page), new Subscriber<ResponseResult<TipDetailList>>() {
            @Override
            public void onNext(ResponseResult<TipDetailList> val) {
                handleResult(val);
            }

            @Override
            public void onCompleted() {
                view.setHasMore(pageInfo.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                view.showError();
                LogUtil.error(TAG, "Method loadData():" + e.getLocalizedMessage());
            }

            public void handleResult(ResponseResult<TipDetailList> val) {
                if (val.isSuccess()) {
                    if (firstLoad) {
                        firstLoad = false;
                        NetDataCache lookingCache = new NetDataCache();
                        // The entry is stored under the upper-case hex MD5 of SKILL_PATH, with the
                        // serialized result and the current time in milliseconds.
                        lookingCache.apiUrl = Md5Util.digestUpperHex(FirstLookingDao.SKILL_PATH);
                        lookingCache.jsonStr = JsonUtil.getInstance().toJson(val.result);
                        lookingCache.cacheTime = new Date().getTime();
                        FirstLookingDao.getInstance().saveOrUpdate(lookingCache);
                    }

                    String md5 = Md5Util.digestLowerHex(JsonUtil.getInstance().toJson(val.result));
                    // An unchanged digest means the view already shows this content, such as the
                    // cached list just shown, so only the paging state is refreshed.
                    if (!TextUtils.equals(lastContent, md5)) {
                        lastContent = md5;
                        if (val.result != null) {
                            // The total count is recorded before onCompleted asks isLastPage().
                            pageInfo.setItemCount(Integer.valueOf(val.result.count));
                        }
                        if (val.result != null && val.result.list != null) {
                            view.showTips(filterVideoTips(val.result.list));
                        }
                    } else {
                        view.setHasMore(pageInfo.isLastPage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // The page number advances before the request is sent, and steps back if it fails.
        pageInfo.nextPage();
        repository.requestTipPage(String.valueOf(pageInfo.page), new Subscriber<ResponseResult<TipDetailList>>() {
            @Override
            public void onNext(ResponseResult<TipDetailList> val) {
                handleResult(val);
            }

            @Override
            public void onCompleted() {
                view.setHasMore(pageInfo.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the nextPage step so the next load-more asks for the same page again.
                pageInfo.page--;
                view.showError();
                LogUtil.error(TAG, "Method loadMoreData():" + e.getLocalizedMessage());
            }

            public void handleResult(ResponseResult<TipDetailList> val) {
                // lastContent is not touched here, so digests compare only first-page results and
                // cached lists.
                if (val.isSuccess()) {
                    if (val.result != null && val.result.list != null) {
                        view.appendTips(filterVideoTips(val.result.list));
                    }
                }
            }
        });
    }

    /**
     * Returns a new list with only the tips whose video and video list are both non-null, in their
     * original order; null or empty input gives an empty list, never null. For example, tips A, B,
     * C where B has no video give A, C. A tip whose video list is empty is kept.
     */
    private ArrayList<TipDetail> filterVideoTips(ArrayList<TipDetail> tips) {
        ArrayList<TipDetail> list = new ArrayList<>();
        if (tips != null && tips.size() > 0) {
            for (int i = 0, size = tips.size(); i < size; i++) {
                TipDetail detail = tips.get(i);
                if (detail.video != null && detail.video.list != null) {
                    list.add(detail);
                }
            }
        }
        return list;
    }

}
