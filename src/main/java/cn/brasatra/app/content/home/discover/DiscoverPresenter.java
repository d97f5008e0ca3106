/*
 * Drives the discover list for a DiscoverContract.View. loadCacheData reads the stored list on an
 * IO thread, shows it on the main thread if it exists, and then calls loadData. loadData resets
 * the shared Pager and fetches the first page of 10, and loadMoreData advances the same Pager and
 * appends the next page. At the end of each request, successful or failed, paging.isLastPage() is
 * sent to the view through setHasMore. reportAdAction posts an ad state change and tells the view
 * only when the report type is "1".
 */
package cn.brasatra.app.content.home.discover;

import android.text.TextUtils;

import cn.brasatra.app.content.home.discover.api.DiscoverApi;
import cn.brasatra.app.content.home.discover.api.DiscoverApiImpl;
import cn.brasatra.app.content.home.discover.model.DiscoverList;
import cn.brasatra.app.db.FirstLookingDao;
import cn.brasatra.app.cache.NetDataCache;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.JsonUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Md5Util;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoverPresenter implements DiscoverContract.Presenter {

    private static final String TAG = LogUtil.tagFor(DiscoverPresenter.class);

    private final DiscoverApi dataSource;
    private final DiscoverContract.View view;

    /**
     * Shared by loadData and loadMoreData, so a refresh resets the position that later loads
     * advance from.
     */
    private Pager paging;

    /**
     * Cleared after the first successful response, so only one response per presenter instance is
     * ever saved to FirstLookingDao.
     */
    private boolean firstLoad = true;

    public DiscoverPresenter(DiscoverContract.View view) {
        this.view = view;
        this.dataSource = new DiscoverApiImpl();
        this.paging = new Pager();
    }

    @Override
    public void loadData() {
        // The pager is reset before the request, so the page number sent below is the starting
        // page even after several loadMoreData calls.
        paging.reset();
        // Page number and page size are both sent as strings, and the size is fixed at 10.
        dataSource.fetchDiscoverList(String.valueOf(paging.page), String.valueOf(10), new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                view.setHasMore(paging.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData()" + e.getLocalizedMessage());
                // On failure the view still gets the has-more update, so its loading state can
                // finish.
                view.setHasMore(paging.isLastPage());
            }

            @Override
            public void onNext(Object o) {
                // The cast is unchecked, so the data source must deliver a ResponseResult of
                // DiscoverList here.
                handleResult((ResponseResult<DiscoverList>) o);
            }

            public void handleResult(ResponseResult<DiscoverList> model) {
                // An unsuccessful response leaves the view's list untouched, though onCompleted
                // still reports has-more.
                if (model.isSuccess()) {
                    // Only the first successful load is written to the local cache
                    if (firstLoad) {
                        firstLoad = false;
                        NetDataCache cache = new NetDataCache();
                        cache.apiUrl = Md5Util.digestUpperHex(FirstLookingDao.FINDING_PATH);
                        cache.jsonStr = JsonUtil.getInstance().toJson(model.result);
                        cache.cacheTime = new Date().getTime();
                        FirstLookingDao.getInstance().saveOrUpdate(cache);
                    }

                    // The total count from the response goes into the pager before the list is
                    // shown.
                    paging.setItemCount(Integer.valueOf(model.result.count).intValue());
                    view.showDiscoverList(model.result.list);
                }
            }
        });
    }

    @Override
    public void loadCacheData() {
        // The cache read runs on an IO thread through subscribeOn, and the callbacks below run on
        // the main thread through observeOn.
        Observable.create(new Observable.OnSubscribe<DiscoverList>() {
            @Override
            public void call(Subscriber<? super DiscoverList> subscriber) {
                NetDataCache cache = FirstLookingDao.getInstance().findById(FirstLookingDao.FINDING_PATH);
                // With no cached entry, onNext is skipped and only onCompleted fires, so a network
                // load still follows.
                if (cache != null) {
                    subscriber.onNext(JsonUtil.getInstance().fromJson(cache.jsonStr, DiscoverList.class));
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverList>() {
                    @Override
                    public void onCompleted() {
                        // Completion always chains into loadData, so cached items are shown first
                        // and a fresh page follows.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while reading or parsing the cache is logged and a network
                        // load follows.
                        LogUtil.error(TAG, "Method loadCacheData():" + e.getLocalizedMessage());
                        loadData();
                    }

                    @Override
                    public void onNext(DiscoverList discoverModel) {
                        showCache(discoverModel);
                    }

                    public void showCache(DiscoverList discoverModel) {
                        // Cached data goes through showDiscoverList, the same call a network
                        // refresh uses.
                        view.showDiscoverList(discoverModel.list);
                    }

                });
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request, and onError undoes that advance.
        paging.nextPage();
        dataSource.fetchDiscoverList(String.valueOf(paging.page), String.valueOf(10), new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                view.setHasMore(paging.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData()" + e.getLocalizedMessage());
                // Decrementing undoes the advance made before the request, assuming nextPage moves
                // forward by one. The next loadMoreData then asks for the same page again.
                paging.page--;
                view.setHasMore(paging.isLastPage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<DiscoverList>) o);
            }

            public void handleResult(ResponseResult<DiscoverList> model) {
                if (model.isSuccess()) {
                    // Only the list is appended here, while the item count and the cache stay as
                    // loadData left them.
                    view.appendDiscoverList(model.result.list);
                }
            }
        });
    }

    @Override
    public void reportAdAction(final String adId, final String reportType) {
        dataSource.updateState(adId, reportType, new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method reportAdAction()" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<?>) o);
            }

            public void handleResult(ResponseResult<?> model) {
                // TextUtils.equals tolerates a null reportType. Every other report type is still
                // sent, but the view is not notified.
                if (model.isSuccess() && TextUtils.equals("1", reportType)) {
                    view.onAdReported(adId);
                }
            }
        });
    }
}
