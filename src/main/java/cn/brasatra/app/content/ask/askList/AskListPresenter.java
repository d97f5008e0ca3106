/*
 * Loads ask details page by page through AskApi and feeds them to the list view. loadData resets
 * the shared Pager, replaces the list and stores the total item count. loadMoreData advances the
 * pager and appends. Every request, whether it completes or fails, ends by telling the view
 * whether the pager is on its last page. setMagazineId should run before the first load, because
 * it sets both the magazine filter and the sort sent with each request.
 */
package cn.brasatra.app.content.ask.askList;

import android.text.TextUtils;

import cn.brasatra.app.content.ask.api.AskApi;
import cn.brasatra.app.content.ask.api.AskApiImpl;
import cn.brasatra.app.content.ask.model.AskDetailList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class AskListPresenter implements AskListContract.Presenter {

    public static final String DEFAULT_SORT = "2";
    private final AskListContract.View view;
    private final AskApi model;
    private Pager pager;
    private static final String TAG = LogUtil.tagFor(AskListPresenter.class);
    private String magazineId;
    /**
     * Stays empty until setMagazineId chooses a value.
     */
    private String sort = "";

    public AskListPresenter(AskListContract.View view) {
        this.view = view;
        model = new AskApiImpl();
        pager = new Pager();
    }

    @Override
    public void setMagazineId(String magazineId) {
        this.magazineId = magazineId;
        // Without a magazine the default sort is requested
        if (!TextUtils.isEmpty(this.magazineId)) {
            // For magazineId "12" the sort is ""; for null or "" it is DEFAULT_SORT, "2".
            sort = "";
        } else {
            sort = DEFAULT_SORT;
        }
    }

    @Override
    public void loadData() {
        // Resetting before the request makes the page sent the pager's first page.
        pager.reset();
        model.loadAskDetailList(magazineId, String.valueOf(pager.page), sort, new Subscriber<ResponseResult<AskDetailList>>() {
            @Override
            public void onCompleted() {
                view.finishLoading(pager.isLastPage());
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(TAG, "Method loadData()" + throwable.getLocalizedMessage());
                view.finishLoading(pager.isLastPage());
            }

            @Override
            public void onNext(ResponseResult<AskDetailList> askDetailListResponseResult) {
                if (askDetailListResponseResult.isSuccess()) {
                    // Only the first-page response records the total count; load-more responses
                    // leave it as is. Integer.valueOf throws NumberFormatException on a
                    // non-numeric count.
                    pager.setItemCount(Integer.valueOf(askDetailListResponseResult.result.count));
                    view.showData(askDetailListResponseResult.result.list);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // The page before and after the advance are both captured so that a failed request can
        // undo the advance.
        final int previousPage = pager.page;
        pager.nextPage();
        final int requestedPage = pager.page;
        model.loadAskDetailList(magazineId, String.valueOf(pager.page), sort, new Subscriber<ResponseResult<AskDetailList>>() {
            @Override
            public void onCompleted() {
                view.finishLoading(pager.isLastPage());
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(TAG, "Method loadMoreData()" + throwable.getLocalizedMessage());
                // The page is restored only if nothing has moved the pager since the request; from
                // page 2, a failed request for page 3 sets it back to 2, so the next load-more
                // asks for page 3 again.
                if (pager.page == requestedPage) {
                    pager.page = previousPage;
                }
                view.finishLoading(pager.isLastPage());
            }

            @Override
            public void onNext(ResponseResult<AskDetailList> askDetailListResponseResult) {
                if (askDetailListResponseResult.isSuccess()) {
                    view.appendData(askDetailListResponseResult.result.list);
                }
            }
        });
    }
}
