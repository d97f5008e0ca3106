/*
 * Drives a favorites list screen. loadFavorites fetches the first page of liked items from
 * UserService and shows either the data or an empty state. refreshFavorites advances the Pager and
 * appends the next page. The two cancel methods remove a "video" or "ask" entry through SupportApi
 * and then reload from the first page. All three request paths share one Pager, so the page number
 * sent is whatever that object holds when the request is built. Results reach the screen only
 * through the FavoriteListView callbacks.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import android.text.TextUtils;

import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.content.user.model.UserOptList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class FavoriteListPresenter implements UserFavoriteListContract.Presenter {
    private final UserFavoriteListContract.FavoriteListView view;
    private final UserService userRepository;
    private final SupportApi contentRepository;
    /**
     * Shared by every request: loadFavorites resets it, refreshFavorites advances it, and each
     * onCompleted passes isLastPage() to view.setRefreshing.
     */
    private Pager pagination;
    private static final String TAG = LogUtil.tagFor(FavoriteListPresenter.class);

    public FavoriteListPresenter(UserFavoriteListContract.FavoriteListView view) {
        this.view = view;
        this.userRepository = new UserServiceImpl();
        this.contentRepository = new SupportApiImpl();
        this.pagination = new Pager();
    }

    @Override
    public void cancelVideoFavorite(String itemId) {
        // With RxJava's Subscriber, onCompleted and onError are mutually exclusive. The list is
        // therefore reloaded only when the removal request ends without an error, whether or not
        // isSuccess() was true. An error is only logged and leaves the list as it was.
        contentRepository.removeSupport("video", itemId, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
                loadFavorites();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method cancelFavoriteVideo():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleCancelResult(responseResult);
            }

            public void handleCancelResult(ResponseResult responseResult) {
                // onLoadFinish is called only for a successful response, and it runs before
                // onCompleted starts the reload.
                if (responseResult.isSuccess()) {
                    view.onLoadFinish();
                }
            }
        });
    }

    @Override
    public void cancelAskFavorite(String itemId) {
        // Same flow as cancelVideoFavorite, with the content type "ask".
        contentRepository.removeSupport("ask", itemId, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
                loadFavorites();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method cancelFavoriteAsk():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleCancelResult(responseResult);
            }

            public void handleCancelResult(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    view.onLoadFinish();
                }
            }
        });
    }


    @Override
    public void loadFavorites() {
        // The reset comes first, so a reload after paging or cancelling starts again from the
        // Pager's initial page.
        pagination.reset();

        userRepository.getLikedList(String.valueOf(pagination.page), new Subscriber<ResponseResult<UserOptList>>() {
            @Override
            public void onCompleted() {
                view.setRefreshing(pagination.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData():" + e.getLocalizedMessage());
                view.showLoadError();
            }

            @Override
            public void onNext(ResponseResult<UserOptList> responseResult) {
                handleLoadResult(responseResult);
            }

            public void handleLoadResult(ResponseResult<UserOptList> responseResult) {
                // A failed response, a null result or a blank count all show the empty state. The
                // count text goes through Integer.valueOf, so it must be decimal digits. Example:
                // count "25" sets the Pager's item count to 25 and shows the list, while "0" shows
                // the empty state.
                if (responseResult.isSuccess() && responseResult.result != null && !TextUtils.isEmpty(responseResult.result.count)) {
                    int count = Integer.valueOf(responseResult.result.count);
                    if(count>0) {
                        pagination.setItemCount(count);
                        view.showData(responseResult.result.list);
                    }else{
                        view.showEmpty();
                    }
                } else {
                    view.showEmpty();
                }
            }
        });
    }

    @Override
    public void refreshFavorites() {
        // The page is advanced before the request, so the new number is the one sent.
        this.pagination.nextPage();

        userRepository.getLikedList(String.valueOf(pagination.page), new Subscriber<ResponseResult<UserOptList>>() {
            @Override
            public void onCompleted() {
                view.setRefreshing(pagination.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData():" + e.getLocalizedMessage());
                // Steps the page back by one on failure, so the counter does not keep the number
                // of a page that never loaded.
                pagination.page--;
                view.showLoadError();
            }

            @Override
            public void onNext(ResponseResult<UserOptList> responseResult) {
                handleAppendResult(responseResult);
            }

            public void handleAppendResult(ResponseResult<UserOptList> responseResult) {
                // Unlike the first load, there is no count check and no empty state here: a failed
                // response leaves the list as it is.
                if (responseResult.isSuccess() && responseResult.result != null) {
                    view.appendData(responseResult.result.list);
                }
            }
        });

    }


}
