/*
 * Loads the video list of one category page by page through VideoApi and reports each result to
 * the view. A shared Pager holds the current page: loadFirstPage resets it, cancels any next-page
 * load, records the item count and shows the first page, while loadNextPage advances it and
 * appends. When a load completes, finishPaging gets the pager's last-page flag; when it fails, the
 * view shows its load error. setCategoryId must be called before a load, because the category goes
 * into every request.
 */
package cn.brasatra.app.content.video.videolist;

import cn.brasatra.app.content.video.api.VideoApi;
import cn.brasatra.app.content.video.api.VideoApiImpl;
import cn.brasatra.app.content.video.model.VideoDetailList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class VideoDetailListPresenter implements VideoDetailListContract.Presenter {

    private static final String TAG = LogUtil.tagFor(VideoDetailListPresenter.class);
    private final VideoDetailListContract.View view;
    private String categoryId;
    private final VideoApi videoApi;
    /**
     * Shared by both loads; the item count is set only from first-page responses.
     */
    private Pager pagingState;
    private Subscriber firstPageSubscriber;
    private Subscriber nextPageSubscriber;

    public VideoDetailListPresenter(VideoDetailListContract.View view) {
        this.view = view;
        videoApi = new VideoApiImpl();
        pagingState = new Pager();
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void loadFirstPage() {
        // Cancels a pending next-page load so that its page cannot be appended after the fresh
        // first page.
        if (nextPageSubscriber != null) {
            nextPageSubscriber.unsubscribe();
        }
        pagingState.reset();
        videoApi.getVideoList(categoryId, String.valueOf(pagingState.page), firstPageSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                view.finishPaging(pagingState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError();
                LogUtil.error(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<VideoDetailList>) o);
            }

            public void handleResult(ResponseResult<VideoDetailList> result) {
                // The count arrives as a string and is parsed here; a value that is not numeric
                // throws NumberFormatException.
                pagingState.setItemCount(Integer.valueOf(result.result.count));
                view.showFirstPage(result.result.list);
            }

            ;
        });
    }

    @Override
    public void loadNextPage() {
        // The page is advanced before the request is sent, so the request asks for the page after
        // the last one loaded.
        pagingState.nextPage();
        videoApi.getVideoList(categoryId, String.valueOf(pagingState.page), nextPageSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
                view.finishPaging(pagingState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError();
                LogUtil.error(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<VideoDetailList>) o);
            }

            public void handleResult(ResponseResult<VideoDetailList> result) {
                view.appendPage(result.result.list);
            }

            ;
        });
    }

    /**
     * Drops the answers of loads still in flight, so they never reach a destroyed view.
     */
    @Override
    public void unsubscribe() {
        if (firstPageSubscriber != null) {
            firstPageSubscriber.unsubscribe();
        }
        if (nextPageSubscriber != null) {
            nextPageSubscriber.unsubscribe();
        }
    }
}
