/*
 * Pairs the favorite list presenter with its view: the presenter loads, refreshes and cancels
 * favorites by id, and the view receives full or appended lists plus empty, end, error and refresh
 * states.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import cn.brasatra.app.content.user.model.UserOptDetail;

import java.util.ArrayList;

public interface UserFavoriteListContract {
    interface Presenter {
        void loadFavorites();

        void cancelVideoFavorite(String vid);

        void refreshFavorites();

        void cancelAskFavorite(String aid);
    }

    interface FavoriteListView {

        void showData(ArrayList<UserOptDetail> list);

        void showLoadEnd();

        void showLoadError();

        void appendData(ArrayList<UserOptDetail> list);

        void showEmpty();

        void onLoadFinish();

        void setRefreshing(boolean b);
    }
}
