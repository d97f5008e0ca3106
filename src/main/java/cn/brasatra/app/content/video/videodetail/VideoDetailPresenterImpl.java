/*
 * Serves the video detail screen by forwarding each action to one of four API objects built in the
 * constructor and passing the outcomes back to the View. loadVideoDetail registers a detail
 * callback and a count callback before it fetches the full detail. The count callback sets the
 * total on the shared Pager, which getMoreLeaveMsgList advances and hasMoreLeaveMsg reads. Every
 * request sends the videoId from setVideoId, so that call must come first. Errors are logged, and
 * only a failed message page is also reported to the View.
 */
package cn.brasatra.app.content.video.videodetail;

import cn.brasatra.app.content.favorite.FavoriteService;
import cn.brasatra.app.content.favorite.FavoriteServiceImpl;
import cn.brasatra.app.content.leaveMessage.api.LeaveMessageApi;
import cn.brasatra.app.content.leaveMessage.api.LeaveMessageApiImpl;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.content.video.api.VideoApi;
import cn.brasatra.app.content.video.api.VideoApiImpl;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.MessageCallback;
import cn.brasatra.app.net.ResultCallback;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

public class VideoDetailPresenterImpl implements VideoDetailContract.Presenter {

    private static final String TAG = LogUtil.tagFor(VideoDetailPresenterImpl.class);

    /**
     * Null until setVideoId runs; every request passes it on as it is.
     */
    private String videoId;
    private final VideoDetailContract.View view;
    private final VideoApi videoModel;
    private final SupportApi favoriteModel;
    private final FavoriteService shareModel;
    private final LeaveMessageApi leaveMessageModel;
    /**
     * Shared state. The count callback sets its item count, getMoreLeaveMsgList advances its page,
     * and hasMoreLeaveMsg asks whether the last page is reached.
     */
    private Pager paginator;

    public VideoDetailPresenterImpl(VideoDetailContract.View view) {
        this.view = view;
        videoModel = new VideoApiImpl();
        favoriteModel = new SupportApiImpl();
        shareModel = new FavoriteServiceImpl();
        leaveMessageModel = new LeaveMessageApiImpl();

        paginator = new Pager();
        // The request in getMoreLeaveMsgList sends only the page number, not this size.
        paginator.pageSize = 5;
    }

    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void updateFavorite(String state) {
        // Sends the given state string for the current video. A failure is logged under this
        // method's name and does not reach the View.
        videoModel.sendEmoji(videoId, state, new rx.Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method updateFavorite:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult result) {

            }
        });
    }

    @Override
    public void loadVideoDetail() {
        // Registers callbacks on videoModel ahead of the fetch. The detail callback passes its
        // VideoDetail to onVideoDetailUpdated, which is separate from the showVideoDetail call in
        // onNext below.
        videoModel.setDetailCallback(new ResultCallback<VideoDetail>() {
            @Override
            public void onResult(VideoDetail videoDetail) {
                view.onVideoDetailUpdated(videoDetail);
            }
        });
        videoModel.setCountCallback(new MessageCallback() {
            @Override
            public void onMessage(String countStr) {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric string,
                // so the count must arrive as plain digits; for example, "12" sets an item count
                // of 12.
                int count = Integer.valueOf(countStr);
                paginator.setItemCount(count);
            }
        });
        // Each VideoDetail this request emits goes to showVideoDetail; errors are only logged.
        videoModel.getFullVideoDetail(videoId, new rx.Subscriber<VideoDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getVideoDetail:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(VideoDetail responseResult) {
                handleVideoDetail(responseResult);
            }

            private void handleVideoDetail(VideoDetail detail) {
                view.showVideoDetail(detail);
            }
        });
    }

    @Override
    public void reportFavoriteHistory() {
        // Sends the "video" type and the current id through favoriteModel's addSupport; failures
        // are only logged.
        favoriteModel.addSupport("video", videoId, new rx.Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method reportFavoriteHistory:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult result) {

            }
        });
    }

    @Override
    public void reportShareHistory() {
        // Passes the "video" type and the current id to shareModel.add; errors are only logged.
        shareModel.add("video", videoId, new rx.Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method reportShareHistory:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult detail) {

            }
        });
    }

    @Override
    public void reportPlayHistory(String stageTimeSeconds, String totalTimeSeconds) {
        // Forwards both time strings unchanged along with the video id; the presenter does no
        // arithmetic or checking on them.
        videoModel.reportWatchProgress(videoId, stageTimeSeconds, totalTimeSeconds, new rx.Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method reportPlayHistory:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult detail) {

            }
        });
    }

    @Override
    public void getMoreLeaveMsgList() {
        // The page is advanced before the request, so paginator.page already holds the requested
        // page when String.valueOf reads it.
        paginator.nextPage();
        leaveMessageModel.loadMessages(videoId, String.valueOf(paginator.page), "0", String.valueOf(1), new rx.Subscriber<ResponseResult<LeaveMessageList>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getMoreLeaveMsgList():" + e.getLocalizedMessage());
                // Steps back, so that "more" asks for the same page again.
                paginator.page--;
                // This is the only request that reports a failure to the View; the others just
                // log.
                view.onLeaveMessageLoadError();
            }

            @Override
            public void onNext(ResponseResult<LeaveMessageList> responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult<LeaveMessageList> result) {
                // An unsuccessful result is dropped without notice. No list is shown, and unlike
                // onError, the page is not stepped back.
                if (result.isSuccess()) {
                    // Passes only the page just received; whether it joins the earlier messages is
                    // up to the View.
                    view.showLeaveMessageList(result.result.list);
                }
            }
        });
    }

    @Override
    public void addLeaveMsg(String content) {
        // Posts the content for the current video. The View hears only of success, through
        // onLeaveMessageAdded.
        leaveMessageModel.postMessage(videoId, content, String.valueOf(1), new rx.Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method addLeaveMsg():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult result) {
                if (result.isSuccess()) {
                    view.onLeaveMessageAdded();
                }
            }
        });
    }

    @Override
    public void approveLeaveMsg(String messageId, String likeUserId) {
        // messageId and likeUserId pass through unchanged alongside the video id, and only a
        // successful result calls onLeaveMessageApproved.
        leaveMessageModel.likeMessage(messageId, likeUserId, videoId, String.valueOf(1), new rx.Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method approveLeaveMsg():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResponse(responseResult);
            }

            private void handleResponse(ResponseResult result) {
                if (result.isSuccess()) {
                    view.onLeaveMessageApproved();
                }
            }
        });
    }

    @Override
    public boolean hasMoreLeaveMsg() {
        // Read from the Pager, whose item count is set by the count callback that loadVideoDetail
        // registers.
        return !paginator.isLastPage();
    }
}
