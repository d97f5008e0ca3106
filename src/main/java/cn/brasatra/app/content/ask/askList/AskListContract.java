/*
 * Defines the calls between the ask-list screen and its presenter: the presenter loads the first
 * or further pages, and the view shows them, appends them or reports that the list has ended.
 */
package cn.brasatra.app.content.ask.askList;

import cn.brasatra.app.content.ask.model.AskDetail;

import java.util.ArrayList;

public interface AskListContract {
    interface View {
        void showData(ArrayList<AskDetail> news);

        void finishLoading(boolean isLastPage);

        void onEmptyData();

        void appendData(ArrayList<AskDetail> news);
    }

    interface Presenter {
        void loadData();

        void loadMoreData();

        void setMagazineId(String magazineId);
    }
}
