/*
 * Loads video categories page by page for the tip category screen through DiscoverApi, keeping the
 * page number and total item count in a Pager. loadData() resets the pager and shows the first
 * page, and loadMoreData() advances it and adds the next page. Each request ends with
 * onLoadComplete, which passes the pager's last-page state to the view.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import cn.brasatra.app.content.home.discover.api.DiscoverApi;
import cn.brasatra.app.content.home.discover.api.DiscoverApiImpl;
import cn.brasatra.app.content.video.model.VideoCategoryList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class TipCategoryPresenter implements TipCategoryContract.Presenter {
    private static final String TAG = LogUtil.tagFor(TipCategoryPresenter.class);
    /**
     * Sent as the second argument of every category request.
     */
    public static final String EMPTY_PARAM = "";
    private final TipCategoryContract.CategoryView view;
    private final DiscoverApi discoverApi;
    private Pager pageState;

    public TipCategoryPresenter(TipCategoryContract.CategoryView view) {
        this.view = view;
        this.discoverApi = new DiscoverApiImpl();
        this.pageState = new Pager();
    }

    @Override
    public void loadData() {
        pageState.reset();
        // Only a successful first page sets the item count, so isLastPage() works from the count
        // of the latest refresh; load-more responses never update it.
        discoverApi.fetchVideoCategories(String.valueOf(pageState.page), EMPTY_PARAM, new Subscriber<ResponseResult<VideoCategoryList>>() {

            @Override
            public void onCompleted() {
                // Rx ends a request with onCompleted or onError, so the view gets one completion
                // call per request.
                view.onLoadComplete(pageState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData()" + e.getLocalizedMessage());
                view.onLoadComplete(pageState.isLastPage());
            }

            @Override
            public void onNext(ResponseResult<VideoCategoryList> videoCategoryListResponseResult) {
                handleCategories(videoCategoryListResponseResult);
            }

            public void handleCategories(ResponseResult<VideoCategoryList> result) {
                if (result.isSuccess()) {
                    // Integer.valueOf throws NumberFormatException when count is null or not a
                    // decimal number: "12" parses, but "" does not.
                    pageState.setItemCount(Integer.valueOf(result.result.count));
                    view.showRefreshedList(result.result.list);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        pageState.nextPage();
        discoverApi.fetchVideoCategories(String.valueOf(pageState.page), EMPTY_PARAM, new Subscriber<ResponseResult<VideoCategoryList>>() {

            @Override
            public void onCompleted() {
                view.onLoadComplete(pageState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData()" + e.getLocalizedMessage());
                // Steps the page number back after a failed load, so it no longer counts the page
                // that nextPage() moved to before the request.
                pageState.page--;
                view.onLoadComplete(pageState.isLastPage());
            }

            @Override
            public void onNext(ResponseResult<VideoCategoryList> videoCategoryListResponseResult) {
                handleMoreCategories(videoCategoryListResponseResult);
            }

            public void handleMoreCategories(ResponseResult<VideoCategoryList> result) {
                if (result.isSuccess()) {
                    view.showMoreList(result.result.list);
                }
            }
        });
    }
}
