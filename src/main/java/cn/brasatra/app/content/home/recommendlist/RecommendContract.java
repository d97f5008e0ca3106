package cn.brasatra.app.content.home.recommendlist;

import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;

import java.util.ArrayList;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface RecommendContract {

    /**
     * Implemented by RecommendListFragment2, which hands itself to the presenter's constructor.
     */
    interface RecommendView {

        void showFirstPage(RecommendResult result);

        void appendVideos(ArrayList<RecommendDetail> result);

        void showNetworkError();

        void showRefreshResult(RecommendResult result);

        void onRefreshDone(boolean enabled);

        void showNoMoreData();
    }

    /**
     * The fragment calls loadCacheData and reset on each view creation, loadData on a pull and
     * when the net-exception view hides, and loadMoreData on paging.
     */
    interface RecommendPresenter {

        void loadCacheData();

        void loadData();

        void reset();

        void favorite(String videoId);

        void reportProgress(String videoId, int progress);

        void loadMoreData();
    }
}
