/*
 * Runs the favourite-video list. refresh() resets the Pager and loadMore() advances it, and both
 * call load(), which fetches pager.page on an io thread and reports on the main thread. A first
 * page sets the pager's item count and shows either the list or the empty state; later pages are
 * appended. unfavorite() drops the video through SupportApi and, when the server reports success,
 * notifies the view and starts again from the first page.
 */
package cn.brasatra.app.content.favorite.favoriteVideoList;

import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.data.ContentService;
import cn.brasatra.app.data.impl.ContentServiceImpl;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.ui.bean.Pager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages the user's favourite videos (10 a page); removing one reloads the list.
 */
public class VideoFavoritePresenterImpl implements VideoFavoritePresenter.Presenter {

    private final VideoFavoritePresenter.VideoFavoriteView view;
    private final ContentService contentService = new ContentServiceImpl();
    private final SupportApi supportApi = new SupportApiImpl();
    private final Pager pager = new Pager();

    public VideoFavoritePresenterImpl(VideoFavoritePresenter.VideoFavoriteView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        pager.reset();
        load(true);
    }

    @Override
    public void loadMore() {
        pager.nextPage();
        load(false);
    }

    /**
     * first tells a refresh, which replaces the list, from a loadMore, which appends and rolls its
     * page back on any failure.
     */
    private void load(final boolean first) {
        contentService.getFavoriteVideos(String.valueOf(pager.page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseResult<FavoriteVideoDetailList>>() {
                    @Override
                    public void onCompleted() {
                        view.setRefreshing(pager.isLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!first) {
                            // A transport error during loadMore steps the page back, undoing
                            // nextPage so a retry requests the same page.
                            pager.page--;
                        }
                        view.onLoadFailed();
                        view.setRefreshing(pager.isLastPage());
                    }

                    @Override
                    public void onNext(ResponseResult<FavoriteVideoDetailList> result) {
                        if (!result.isSuccess()) {
                            // An unsuccessful response is treated like an error here: a loadMore
                            // rolls its page back before the failure is shown.
                            if (!first) {
                                pager.page--;
                            }
                            view.onLoadFailed();
                        } else if (first) {
                            // The string count is parsed and stored only for a first page;
                            // appended pages leave it unchanged.
                            pager.setItemCount(Integer.valueOf(result.result.count));
                            if (result.result.list.isEmpty()) {
                                view.showEmpty();
                            } else {
                                view.showList(result.result);
                            }
                        } else {
                            view.appendList(result.result);
                        }
                    }
                });
    }

    @Override
    public void unfavorite(String videoId) {
        supportApi.removeSupport("video", videoId, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadFailed();
            }

            @Override
            public void onNext(ResponseResult result) {
                // Only a successful result refreshes; an unsuccessful one is silent, and onError
                // shows the load failure.
                if (result.isSuccess()) {
                    view.finishWithResult();
                    refresh();
                }
            }
        });
    }
}
