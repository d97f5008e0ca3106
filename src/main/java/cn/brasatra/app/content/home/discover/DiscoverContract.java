/*
 * Declares the two interfaces a discover screen and its presenter talk through. The presenter
 * loads a fresh, cached or further page and reports ad actions. The View receives lists to show or
 * append, the has-more flag, refresh completion and confirmation that an ad report went through.
 */
package cn.brasatra.app.content.home.discover;

import cn.brasatra.app.content.home.discover.model.DiscoverDetail;

import java.util.ArrayList;
import java.util.Map;

public class DiscoverContract {
    interface View {
        void showDiscoverList(ArrayList<DiscoverDetail<Map>> discoverDetails);

        void finishRefresh();

        void appendDiscoverList(ArrayList<DiscoverDetail<Map>> discoverDetails);

        void setHasMore(boolean hasMore);

        void onAdReported(String adId);
    }

    interface Presenter {

        void loadData();

        void loadCacheData();

        void loadMoreData();

        void reportAdAction(String adId, String reportType);
    }

}
