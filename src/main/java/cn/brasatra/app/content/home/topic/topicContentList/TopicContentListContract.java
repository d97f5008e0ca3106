/*
 * Pairs the topic video list presenter and view: the presenter loads a first or next page for a
 * topic id, and the view replaces or appends items, shows errors and ends refreshing.
 */
package cn.brasatra.app.content.home.topic.topicContentList;

import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

public interface TopicContentListContract {
    interface Presenter {
        void loadData();

        void setTopicId(String id);

        void loadMoreData();
    }

    interface View {
        void showItems(ArrayList<VideoDetail> items);

        void showNetError();

        void showMoreItems(ArrayList<VideoDetail> items);

        void finishRefresh(boolean lastPage);
    }
}
