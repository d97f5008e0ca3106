/*
 * Loads the related list for one ask and hands it to the view, keeping paging state in a Pager.
 * loadData resets to the first page and replaces the view's items, while loadMoreData advances the
 * page and appends. setAskId must be called before either load, since the id is sent with every
 * request.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

import cn.brasatra.app.content.ask.api.AskApi;
import cn.brasatra.app.content.ask.api.AskApiImpl;
import cn.brasatra.app.content.ask.model.AskFlowList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class AskRelationPresenterImpl implements AskRelationContract.AskRelationPresenter{
    private static final String TAG = LogUtil.tagFor(AskRelationPresenterImpl.class);

    private final AskRelationContract.AskRelationView view;

    private final AskApi model;

    private String askId;

    /**
     * Shared by both loads; the item total is only set in loadData, so later pages rely on the
     * count from the last refresh.
     */
    private Pager pagination;

    public AskRelationPresenterImpl(AskRelationContract.AskRelationView view) {
        this.view = view;
        this.model = new AskApiImpl();
        this.pagination = new Pager();
    }

    @Override
    public void setAskId(String askId) {
        this.askId = askId;
    }

    @Override
    public void loadData() {
        pagination.reset();
        model.loadFlowList(askId, 2, String.valueOf(pagination.page), new Subscriber<ResponseResult<AskFlowList>>() {
            @Override
            public void onNext(ResponseResult<AskFlowList> askDetailResponseResult) {
                // The count arrives as a string and is parsed before the list is shown, so the
                // pager has the total before onCompleted asks about the last page.
                pagination.setItemCount(Integer.valueOf(askDetailResponseResult.result.count));
                view.showRefreshData(askDetailResponseResult.result.list);
            }

            @Override
            public void onCompleted() {
                view.setLoadComplete(pagination.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData():" + e.getLocalizedMessage());
                // On failure the view is told loading reached its end rather than left waiting.
                view.setLoadComplete(true);
            }
        });
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request, so the number sent is the page after the last
        // one loaded.
        pagination.nextPage();
        model.loadFlowList(askId, 2, String.valueOf(pagination.page), new Subscriber<ResponseResult<AskFlowList>>() {
            @Override
            public void onCompleted() {
                view.setLoadComplete(pagination.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData():" + e.getLocalizedMessage());
                view.setLoadComplete(true);
            }

            @Override
            public void onNext(ResponseResult<AskFlowList> askDetailResponseResult) {
                view.showMoreData(askDetailResponseResult.result.list);
            }
        });
    }
}
