/*
 * Contract between the followed-ask screen and its presenter: the view calls refresh, loadMore and
 * unfavorite, and the presenter answers with a first page, an appended page, an empty state or a
 * failure.
 */
package cn.brasatra.app.content.favorite.favoriteAskList;

import cn.brasatra.app.content.favorite.model.FavoriteAskDetailList;

/**
 * The followed-ask list and its presenter.
 */
public interface AskFavoriteContract {

    interface AskFavoriteView {
        void showList(FavoriteAskDetailList data);

        void appendList(FavoriteAskDetailList data);

        void onLoadFailed();

        void showEmpty();

        void setRefreshing(boolean refreshing);

        void finishWithResult();
    }

    interface AskFavoritePresenter {
        void refresh();

        void loadMore();

        void unfavorite(String askId);
    }
}
