/*
 * Contract between the related-video screen and its presenter: the presenter takes a video id and
 * loads, and the view shows the results and the refresh state.
 */
package cn.brasatra.app.content.video.relationVideoList;

import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

public interface RelationVideoContract {

    interface RelationVideoView {

        void showVideos(ArrayList<VideoDetail> videos);

        void setRefreshing(boolean refresh);
    }

    interface RelationVideoPresenter {
        void setVideoId(String videoId);

        void loadData();
    }

}
