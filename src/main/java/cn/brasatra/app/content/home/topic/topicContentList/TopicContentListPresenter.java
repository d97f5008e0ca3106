/*
 * Drives the topic video list through one shared Pager. loadData resets the pager and requests its
 * page, while loadMoreData advances the pager first; both pass the page to the API and report to
 * the view. The first page sets the pager's item count and replaces the view's items, later pages
 * only append, and each request ends with finishRefresh carrying the pager's last-page flag.
 * setTopicId must be called before either load, since the id is read when the request is built.
 */
package cn.brasatra.app.content.home.topic.topicContentList;

import android.text.TextUtils;

import cn.brasatra.app.content.home.topic.model.TopicContentList;
import cn.brasatra.app.content.home.topic.remote.TopicContentApi;
import cn.brasatra.app.content.home.topic.remote.TopicContentApiImpl;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class TopicContentListPresenter implements TopicContentListContract.Presenter {
    private static final String TAG = LogUtil.tagFor(TopicContentListPresenter.class);
    private final TopicContentApi api;
    private Pager pager;
    private final TopicContentListContract.View view;
    private String topicId;

    public TopicContentListPresenter(TopicContentListContract.View view) {
        this.view = view;
        this.api = new TopicContentApiImpl();
        pager = new Pager();
    }

    @Override
    public void setTopicId(String id) {
        this.topicId = id;
    }

    @Override
    public void loadData() {
        pager.reset();
        // "2" goes out as the API's offset parameter in both loads.
        api.fetchContentList(topicId, "topic", String.valueOf(pager.page), "2", new Subscriber<ResponseResult<TopicContentList>>() {
            @Override
            public void onNext(ResponseResult<TopicContentList> result) {
                handleResult(result);
            }

            @Override
            public void onCompleted() {
                view.finishRefresh(pager.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData() : " + e.getLocalizedMessage());
                // The refresh is ended before the error is shown.
                view.finishRefresh(pager.isLastPage());
                view.showNetError();
            }

            public void handleResult(ResponseResult<TopicContentList> result) {
                // An unsuccessful result gives the view no items; onCompleted still ends the
                // refresh.
                if (result.isSuccess()) {
                    TopicContentList list = result.result;
                    // A null or empty count is treated as zero, so Integer.valueOf gets "0"
                    // instead of failing: e.g. count "" becomes "0" and the pager is given 0
                    // items.
                    if (TextUtils.isEmpty(list.count)) {
                        list.count = "0";
                    }
                    // Any other non-numeric count makes Integer.valueOf throw
                    // NumberFormatException.
                    pager.setItemCount(Integer.valueOf(list.count));
                    view.showItems(list.list);
                }
            }
        });

    }

    @Override
    public void loadMoreData() {
        pager.nextPage();
        api.fetchContentList(topicId, "topic", String.valueOf(pager.page), "2", new Subscriber<ResponseResult<TopicContentList>>() {
            @Override
            public void onNext(ResponseResult<TopicContentList> result) {
                handleResult(result);
            }

            @Override
            public void onCompleted() {
                view.finishRefresh(pager.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData() : " + e.getLocalizedMessage());
                // Steps the page back by one after a failed request; e.g. if page 3 fails, page
                // returns to 2 before the next nextPage() call.
                pager.page--;
                // Only the refresh is ended here; no error is reported to the view.
                view.finishRefresh(pager.isLastPage());
            }

            public void handleResult(ResponseResult<TopicContentList> result) {
                if (result.isSuccess()) {
                    TopicContentList list = result.result;
                    // The item count is not updated for later pages, so last-page checks rely on
                    // the count from the latest loadData.
                    view.showMoreItems(list.list);
                }
            }
        });
    }
}
