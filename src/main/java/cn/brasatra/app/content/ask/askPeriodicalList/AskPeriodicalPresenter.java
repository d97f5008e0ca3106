/*
 * Loads periodicals page by page through AskApi and passes them to the periodical view. loadData
 * resets the Pager, replaces the list and records the total count. loadMoreData advances the pager
 * and appends. A completed request tells the view whether the pager is on its last page, while a
 * failed one always reports the last page.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import cn.brasatra.app.content.ask.api.AskApi;
import cn.brasatra.app.content.ask.api.AskApiImpl;
import cn.brasatra.app.content.ask.model.AskPeriodicalList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class AskPeriodicalPresenter implements AskPeriodicalContract.Presenter {

    private final AskPeriodicalContract.View view;
    private final AskApi model;
    private Pager pager;
    private static final String TAG = LogUtil.tagFor(AskPeriodicalPresenter.class);

    public AskPeriodicalPresenter(AskPeriodicalContract.View view) {
        this.view = view;
        model = new AskApiImpl();
        pager = new Pager();
    }

    @Override
    public void loadData() {
        // Resetting first makes every refresh request the pager's first page.
        pager.reset();
        model.loadPeriodicalList(String.valueOf(pager.page), new Subscriber<ResponseResult<AskPeriodicalList>>() {
            @Override
            public void onCompleted() {
                view.finishLoading(pager.isLastPage());
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(TAG, "Method loadData():" + throwable.getLocalizedMessage());
                // An error passes true without asking the pager, so the view is told the list has
                // ended.
                view.finishLoading(true);
            }

            @Override
            public void onNext(ResponseResult<AskPeriodicalList> askPeriodicalListResponseResult) {
                if (askPeriodicalListResponseResult.isSuccess()) {
                    // Only the first-page response records the total count; Integer.valueOf throws
                    // NumberFormatException if count is not numeric.
                    pager.setItemCount(Integer.valueOf(askPeriodicalListResponseResult.result.count));
                    view.showData(askPeriodicalListResponseResult.result.list);
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // nextPage advances the shared pager before the request, so the page sent is the one after
        // the last page requested.
        pager.nextPage();
        model.loadPeriodicalList(String.valueOf(pager.page), new Subscriber<ResponseResult<AskPeriodicalList>>() {
            @Override
            public void onCompleted() {
                view.finishLoading(pager.isLastPage());
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(TAG, "Method loadMoreData():" + throwable.getLocalizedMessage());
                view.finishLoading(true);
            }

            @Override
            public void onNext(ResponseResult<AskPeriodicalList> askPeriodicalListResponseResult) {
                if (askPeriodicalListResponseResult.isSuccess()) {
                    // A non-success response appends nothing.
                    view.appendData(askPeriodicalListResponseResult.result.list);
                }
            }
        });
    }
}
