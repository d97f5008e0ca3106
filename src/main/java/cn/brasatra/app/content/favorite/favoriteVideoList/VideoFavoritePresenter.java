/*
 * Contract between the favourite-video screen and its presenter: the view calls refresh, loadMore
 * and unfavorite, and the presenter answers with a first page, an appended page, an empty state or
 * a failure.
 */
package cn.brasatra.app.content.favorite.favoriteVideoList;

import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;

/**
 * The favourite-video list and its presenter.
 */
public interface VideoFavoritePresenter {

    interface VideoFavoriteView {
        void showList(FavoriteVideoDetailList data);

        void appendList(FavoriteVideoDetailList data);

        void onLoadFailed();

        void showEmpty();

        void setRefreshing(boolean refreshing);

        void finishWithResult();
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void unfavorite(String videoId);
    }
}
