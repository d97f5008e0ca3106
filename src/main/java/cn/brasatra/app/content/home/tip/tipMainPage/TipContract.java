/*
 * Declares the presenter and view roles of the tip screen: the presenter loads cached, first-page
 * and next-page data, and the view shows, appends, reports errors and paging end.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import cn.brasatra.app.content.home.tip.model.TipDetail;

import java.util.ArrayList;

public class TipContract {

    interface Presenter {

        void loadData();

        void loadMoreData();

        void loadCache();

    }

    interface View {

        void showTips(ArrayList<TipDetail> tipDetails);

        void appendTips(ArrayList<TipDetail> tipDetails);

        void showError();

        void setHasMore(boolean hasMore);
    }
}
