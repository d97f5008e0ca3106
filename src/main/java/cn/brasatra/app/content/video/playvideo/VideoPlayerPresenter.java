/*
 * Fetches video data and reports user actions for the player screen, relaying results to the
 * PlayerView. Each method starts one asynchronous call on VideoApi or SupportApi with an anonymous
 * Subscriber. Where the result is used, onNext casts the raw item to ResponseResult and shows it
 * only when isSuccess holds. The state shared across calls is videoId, which setVideoId or
 * switchVideo must set before the other methods use it. loadVideoDetail chains into
 * loadRelationVideos on completion; switchVideo does not.
 */
package cn.brasatra.app.content.video.playvideo;

import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.content.video.api.VideoApi;
import cn.brasatra.app.content.video.api.VideoApiImpl;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class VideoPlayerPresenter implements PlayerContract.PlayerPresenter {
    private static final String TAG = LogUtil.tagFor(VideoPlayerPresenter.class);

    private final VideoApi videoService;
    /**
     * Used only by reportFavoriteHistory, to send a support for the current video.
     */
    private final SupportApi historyService;
    private final PlayerContract.PlayerView view;

    /**
     * Null until setVideoId or switchVideo runs; every request below passes it along as is.
     */
    private String videoId;

    public VideoPlayerPresenter(PlayerContract.PlayerView view) {
        this.view = view;
        videoService = new VideoApiImpl();
        historyService = new SupportApiImpl();
    }

    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void loadVideoDetail() {
        // The raw Subscriber receives untyped items, so each onNext casts to the ResponseResult
        // type it expects.
        videoService.getVideoDetail(videoId, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<VideoDetail>)o);
            }

            @Override
            public void onCompleted() {
                // Related videos are requested only after the detail stream completes, so a detail
                // load that ends in onError never fetches them.
                loadRelationVideos();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getVideoDetail() " + e.getLocalizedMessage());
                e.printStackTrace();
                view.showError();
            }

            public void handleResult(ResponseResult<VideoDetail> result) {
                // A non-success result is dropped without calling showError; only a transport
                // error reaches the view as an error.
                if(result.isSuccess()) {
                    view.showVideoDetail(result.result);
                }
            }
        });
    }

    @Override
    public void switchVideo(String videoId) {
        // The new id is stored before the request, so later report calls target the new video even
        // if this load fails.
        this.videoId = videoId;
        videoService.getVideoDetail(videoId, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<VideoDetail>)o);
            }

            // Unlike loadVideoDetail, completion here does not reload the related videos.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getVideoDetail() " + e.getLocalizedMessage());
                view.showError();
            }

            public void handleResult(ResponseResult<VideoDetail> result) {
                if(result.isSuccess()) {
                    view.showVideoDetail(result.result);
                }
            }
        });
    }

    @Override
    public void loadRelationVideos() {
        videoService.getRelationVideos(videoId, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<ArrayList<VideoDetail>>)o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures here are only logged; the view is not told.
                LogUtil.error(TAG, "Method getRelationVideoList() " + e.getLocalizedMessage());
            }

            public void handleResult(ResponseResult<ArrayList<VideoDetail>> result) {
                if(result.isSuccess()) {
                    view.showRelationVideos(result.result);
                }
            }
        });
    }

    @Override
    public void reportFavoriteHistory() {
        // "video" is the content type passed to the support API together with the current id.
        historyService.addSupport("video", videoId, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method reportFavoriteHistory() " + e.getLocalizedMessage());
            }

            public void handleResult(ResponseResult result) {

            }
        });
    }

    @Override
    public void reportPlayHistory(String watchTime, String cursor) {
        // watchTime and cursor are forwarded unchanged as strings; the result is ignored and
        // errors are only logged.
        videoService.reportWatchProgress(videoId, watchTime, cursor, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method reportPlayHistory() " + e.getLocalizedMessage());
            }

            public void handleResult(ResponseResult result) {

            }
        });
    }

    @Override
    public void evaluateVideo(String emoji) {
        // Sends the given emoji for the current video; as with the other reports, only errors are
        // acted on, by logging.
        videoService.sendEmoji(videoId, emoji, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method evaluateVideo() " + e.getLocalizedMessage());
            }

            public void handleResult(ResponseResult result){

            }
        });
    }
}
