/*
 * Fetches pages of the user's records through UserService, reports them to the view, and runs the
 * three deletions. loadData resets the shared Pager and loadMoreData advances it before each
 * request, so the page sent matches the cursor. Every delete reloads from page one when its
 * request completes; a failed delete is only logged. Load results go through showList, appendList
 * or showEmpty, and onCompleted reports setReachedEnd from the pager.
 */
package cn.brasatra.app.content.user.userScanList;

import android.text.TextUtils;

import cn.brasatra.app.content.user.model.UserOptList;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class UserScanListPresenterImpl implements UserScanListContract.UserScanListPresenter {
    private static final String TAG = LogUtil.tagFor(UserScanListPresenterImpl.class);

    private final UserService service;
    private final UserScanListContract.UserScanListView view;
    /**
     * Paging cursor shared by both load paths; its item count comes only from the first page's
     * total.
     */
    private Pager pageState;

    public UserScanListPresenterImpl(UserScanListContract.UserScanListView view) {
        this.view = view;
        service = new UserServiceImpl();
        pageState = new Pager();
    }

    @Override
    public void batchDeleteScanRecord(String time,int type) {
        service.fetchUpdatesSince(time,type, new Subscriber() {
            @Override
            public void onCompleted() {
                // In RxJava onCompleted and onError are exclusive, so a reload follows only a
                // successful request and failures leave the list unchanged.
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method batchDeleteScanRecord():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object data) {
                ResponseResult result = (ResponseResult) data;
            }
        });

    }

    @Override
    public void deletePlayRecord(String id) {
        service.addBroadcast(id, new Subscriber() {
            @Override
            public void onCompleted() {
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method deletePlayRecord():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object data) {
                ResponseResult result = (ResponseResult) data;
            }
        });
    }

    @Override
    public void deleteShareRecord(String id) {
        service.addShare(id, new Subscriber() {
            @Override
            public void onCompleted() {
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method deleteShareRecord():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object data) {
                ResponseResult result = (ResponseResult) data;
            }
        });
    }


    @Override
    public void loadData() {
        // Reset first so the request asks for the first page.
        pageState.reset();
        service.getFavoriteList(String.valueOf(pageState.page), new Subscriber() {
            @Override
            public void onCompleted() {
                // Reached only after a successful request; failures call showError instead.
                view.setReachedEnd(pageState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData():" + e.getLocalizedMessage());
                view.showError();
            }

            @Override
            public void onNext(Object data) {
                ResponseResult<UserOptList> result = (ResponseResult<UserOptList>) data;
                // A failed call, a missing result or a blank count all show the empty state.
                if (!result.isSuccess() || result.result == null || TextUtils.isEmpty(result.result.count)) {
                    view.showEmpty();
                }else{
                    // For count "35", total is 35, the pager learns 35 items and the list is
                    // shown; "0" shows the empty state.
                    int total = Integer.valueOf(result.result.count);
                    if (total > 0) {
                        pageState.setItemCount(total);
                        view.showList(result.result.list);
                    } else {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreData() {
        // Advanced before the request, so this asks for the page after the current one.
        pageState.nextPage();
        service.getFavoriteList(String.valueOf(pageState.page), new Subscriber() {
            @Override
            public void onCompleted() {
                view.setReachedEnd(pageState.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadMoreData():" + e.getLocalizedMessage());
                view.showError();
            }

            @Override
            public void onNext(Object data) {
                ResponseResult<UserOptList> result = (ResponseResult<UserOptList>) data;
                // An unsuccessful later page appends nothing and keeps the rows already shown.
                if (result.isSuccess() && result.result != null) {
                    view.appendList(result.result.list);
                }
            }
        });
    }
}
