/*
 * Pairs a View interface with a Presenter interface. The View receives the loaded detail, the
 * favorite state, message lists and message outcomes. The Presenter issues loads, posts and
 * reports, all keyed by a video id.
 */
package cn.brasatra.app.content.video.videodetail;

import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;
import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

/**
 * Contract between the video detail screen (View) and the presenter that loads its data and sends
 * its reports.
 */
public interface VideoDetailContract {
    interface View {

        void showVideoDetail(VideoDetail videoDetail);

        void setFavoriteState(boolean isFavorite);

        void showLeaveMessageList(ArrayList<LeaveMessageDetail> leaveMessageArrayList);

        void onLeaveMessageLoadError();

        void onLeaveMessageAdded();

        void onLeaveMessageApproved();

        void onVideoDetailUpdated(VideoDetail videoDetail);

    }

    interface Presenter {

        void loadVideoDetail();

        /**
         * In VideoDetailPresenterImpl every request uses this id, so it must be set before any
         * load or report.
         */
        void setVideoId(String videoId);

        void updateFavorite(String state);

        void approveLeaveMsg(String messageId, String likeUserId);

        void addLeaveMsg(String content);

        void getMoreLeaveMsgList();

        void reportFavoriteHistory();

        void reportPlayHistory(String stageTimeSeconds, String totalTimeSeconds);

        void reportShareHistory();

        /**
         * VideoDetailPresenterImpl answers this from its Pager's last-page state.
         */
        boolean hasMoreLeaveMsg();

    }
}
