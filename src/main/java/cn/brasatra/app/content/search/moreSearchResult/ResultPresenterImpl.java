/*
 * Drives paged searches for one keyword and type through SearchRepository, with a Pager holding
 * the current page and total count. refresh resets the pager and fetches the first page. On
 * success it records the total for the chosen type, then either shows the results or the empty
 * state. loadMore advances the pager and appends whatever arrives. When a request completes or
 * fails, the view is told whether the last page has been reached.
 */
package cn.brasatra.app.content.search.moreSearchResult;

import android.text.TextUtils;

import cn.brasatra.app.content.search.api.SearchRepository;
import cn.brasatra.app.content.search.api.SearchRepositoryImpl;
import cn.brasatra.app.content.search.model.MoreSearchResult;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class ResultPresenterImpl implements MoreSearchResultContract.ResultPresenter {

    private static final String TAG = LogUtil.tagFor(ResultPresenterImpl.class);

    /**
     * Number of items requested per page, sent to the repository as a string.
     */
    public static final String PAGE_SIZE = "2";

    private final MoreSearchResultContract.ResultView view;
    private final SearchRepository repository;

    private String keyword;
    private String type;
    /**
     * Shared by both requests: refresh resets it, loadMore advances it, and every completion reads
     * its last-page flag.
     */
    private Pager pageState;

    public ResultPresenterImpl(MoreSearchResultContract.ResultView view) {
        this.view = view;
        this.repository = new SearchRepositoryImpl();
        pageState = new Pager();
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void refresh() {
        // Reset first so that pageState.page names the initial page in the request below.
        pageState.reset();
        //Do Request
        repository.searchMore(keyword, String.valueOf(pageState.page), PAGE_SIZE, type, new Subscriber<ResponseResult<MoreSearchResult>>() {
            @Override
            public void onCompleted() {
                // Completion and error both end loading; the last-page flag decides whether the
                // view may ask for more.
                view.setLoading(pageState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData:" + e.getLocalizedMessage());
                view.setLoading(pageState.isLastPage());
            }

            @Override
            public void onNext(ResponseResult<MoreSearchResult> result) {
                //Handle Result
                handleLoadResult(result);
            }

            /**
             * 处理搜索结果
             *
             * @param result 搜索结果
             */
            public void handleLoadResult(ResponseResult<MoreSearchResult> result) {
                // An unsuccessful response changes nothing on screen, and loading still ends in
                // onCompleted.
                if (result.isSuccess()) {
                    int itemCount = 0;
                    // The count string for the requested type is parsed, so count "5" gives
                    // itemCount 5. A type that is neither ask nor video keeps 0 and shows the
                    // empty state.
                    if (TextUtils.equals(MoreSearchResultContract.ResultPresenter.TYPE_ASK, type)) {
                        itemCount = Integer.valueOf(result.result.asks.count);
                    } else if (TextUtils.equals(MoreSearchResultContract.ResultPresenter.TYPE_VIDEO, type)) {
                        itemCount = Integer.valueOf(result.result.videos.count);
                    }
                    if (itemCount > 0) {
                        // The total is stored before showing results so that later isLastPage
                        // checks can use it.
                        pageState.setItemCount(itemCount);
                        view.showResult(result.result);
                    } else {
                        view.showEmpty();
                    }
                }
            }

        });
    }

    @Override
    public void loadMore() {
        // The page moves forward before the request, so the request asks for the following page.
        pageState.nextPage();
        //Do Request
        repository.searchMore(keyword, String.valueOf(pageState.page), PAGE_SIZE, type, new Subscriber<ResponseResult<MoreSearchResult>>() {
            @Override
            public void onCompleted() {
                // Reports whether this appended page was the last one the stored total allows.
                view.setLoading(pageState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData:" + e.getLocalizedMessage());
                // The page was not loaded, so step back to request it again next time.
                pageState.page--;
                view.setLoading(pageState.isLastPage());
            }

            @Override
            public void onNext(ResponseResult<MoreSearchResult> result) {
                //Handle More Result
                handleMoreResult(result);
            }

            /**
             * 处理更多的数据
             *
             * @param result 新增的数据
             */
            public void handleMoreResult(ResponseResult<MoreSearchResult> result) {
                if (result.isSuccess()) {
                    // Successful pages are appended; unsuccessful ones are dropped without
                    // touching the list.
                    view.appendResult(result.result);
                }
            }

        });
    }
}
