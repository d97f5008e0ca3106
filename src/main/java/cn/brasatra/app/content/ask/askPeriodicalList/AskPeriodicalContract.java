/*
 * Defines the calls between the periodical list screen and its presenter: the first and further
 * pages are loaded, then shown, appended and marked as ended.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import cn.brasatra.app.content.ask.model.AskPeriodical;

import java.util.ArrayList;

public interface AskPeriodicalContract {
    interface View {
        void showData(ArrayList<AskPeriodical> news);

        void appendData(ArrayList<AskPeriodical> news);

        void finishLoading(boolean isLastPage);
    }

    interface Presenter {
        void loadData();

        void loadMoreData();
    }
}
