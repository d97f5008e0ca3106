/*
 * Pairs the view and presenter of the related-video list: the presenter fetches first or later
 * pages for an ask id, and the view shows them.
 */
package cn.brasatra.app.content.ask.askRelationVideoList;

import cn.brasatra.app.content.ask.model.AskRelationDetail;

import java.util.ArrayList;

public interface AskRelationContract {

    interface AskRelationView {
        public void showRefreshData(ArrayList<AskRelationDetail> data);

        public void showMoreData(ArrayList<AskRelationDetail> data);

        public void setLoadComplete(boolean end);
    }

    interface AskRelationPresenter {
        public void loadData();

        public void loadMoreData();

        void setAskId(String askId);
    }
}
