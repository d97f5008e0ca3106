/*
 * Contract between the video player's presenter and its view: the presenter takes a video id,
 * loads details and related videos and reports user actions, then pushes results back through the
 * three PlayerView callbacks.
 */
package cn.brasatra.app.content.video.playvideo;

import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

public interface PlayerContract {
    interface PlayerPresenter {

        /**
         * In VideoPlayerPresenter, the id stored here is the one that every load and report call
         * sends.
         */
        void setVideoId(String videoId);

        void loadVideoDetail();

        void loadRelationVideos();

        void switchVideo(String videoId);

        void reportFavoriteHistory();

        void reportPlayHistory(String watchTime, String cursor);

        void evaluateVideo(String emoji);

    }

    interface PlayerView{
        void showVideoDetail(VideoDetail videoDetail);

        void showRelationVideos(ArrayList<VideoDetail> relationVideos);

        void showError();
    }
}
