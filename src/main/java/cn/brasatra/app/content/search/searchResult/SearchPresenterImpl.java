/*
 * Runs a tag search through the repository and turns the reply into calls on the view. A
 * successful, non-empty result is shown, a successful empty one shows the empty prompt, and
 * completion or error ends the loading state. The subscriber of the latest search is kept so that
 * unsubscribe can cancel it. Each search call overwrites that field, so only the most recent
 * search can be cancelled.
 */
package cn.brasatra.app.content.search.searchResult;

import cn.brasatra.app.content.search.api.SearchRepository;
import cn.brasatra.app.content.search.api.SearchRepositoryImpl;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class SearchPresenterImpl implements SearchResultContract.SearchPresenter {
    private static final String TAG = LogUtil.tagFor(SearchPresenterImpl.class);
    private final SearchResultContract.SearchResultView view;
    private final SearchRepository searchService;
    private Subscriber searchSubscriber;

    public SearchPresenterImpl(SearchResultContract.SearchResultView view) {
        this.view = view;
        searchService = new SearchRepositoryImpl();
    }

    @Override
    public void search(String tag) {
        searchService.searchByTag(tag, searchSubscriber = new Subscriber() {

            @Override
            public void onCompleted() {
                view.finishLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(TAG, "Method search:" + throwable.getLocalizedMessage());
                view.finishLoading();
            }

            @Override
            public void onNext(Object o) {
                dispatchResult((ResponseResult<SearchResult>) o);
            }

            public void dispatchResult(ResponseResult<SearchResult> o) {
                // An unsuccessful response changes nothing on screen here; only the finishLoading
                // call in onCompleted or onError reaches the view.
                if (o.isSuccess()) {
                    if (isEmpty(o)) {
                        view.showEmpty();
                    } else {
                        view.showResult(o.result);
                    }
                }
            }
        });
    }

    /**
     * Drops the answer of a search still in flight, so it never reaches a destroyed view.
     */
    @Override
    public void unsubscribe() {
        if (searchSubscriber != null) {
            searchSubscriber.unsubscribe();
        }
    }

    /**
     * Empty only when both sections are missing, have a null list or have size zero. For example,
     * 0 asks and 1 video is not empty. result.result must be non-null here.
     */
    private boolean isEmpty(ResponseResult<SearchResult> result) {
        return (result.result.asks == null || result.result.asks.list == null || result.result.asks.list.size() == 0)
                && (result.result.videos == null || result.result.videos.list == null || result.result.videos.list.size() == 0);
    }
}
