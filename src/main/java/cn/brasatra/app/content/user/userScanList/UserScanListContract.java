/*
 * Pairs the scan list view with its presenter: the presenter loads, pages and deletes records, and
 * answers through the view with showList for a first page, appendList for later pages, showEmpty,
 * showError and setReachedEnd.
 */
package cn.brasatra.app.content.user.userScanList;

import cn.brasatra.app.content.user.model.UserOptDetail;

import java.util.ArrayList;

public interface UserScanListContract {

    interface UserScanListView {
        void showList(ArrayList<UserOptDetail> data);

        void showError();

        void appendList(ArrayList<UserOptDetail> data);

        void hideLoading();

        void showEmpty();

        void setReachedEnd(boolean reachedEnd);
    }

    interface UserScanListPresenter {
        void loadData();

        void deletePlayRecord(String id);

        void batchDeleteScanRecord(String time,int type);

        void loadMoreData();

        void deleteShareRecord(String id);
    }
}
