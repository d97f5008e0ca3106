/*
 * Pairs the results screen with its presenter. The presenter is given keyword and type; refresh
 * loads the first page and loadMore the following ones. Results come back through the view's show,
 * append, empty and loading calls.
 */
package cn.brasatra.app.content.search.moreSearchResult;

import cn.brasatra.app.content.search.model.MoreSearchResult;

public interface MoreSearchResultContract {

    interface ResultView {
        void showResult(MoreSearchResult result);

        void showEmpty();

        void appendResult(MoreSearchResult result);

        /**
         * The presenter passes its pager's last-page flag here, so true means no further page can
         * be loaded.
         */
        void setLoading(boolean nonMore);
    }

    interface ResultPresenter {

        String TYPE_VIDEO = "video";
        String TYPE_ASK = "ask";
        /**
         * 搜索关键词
         *
         * @param keyword 关键词
         */
        void setKeyword(String keyword);

        void refresh();

        void loadMore();

        void setType(String type);
    }

}
