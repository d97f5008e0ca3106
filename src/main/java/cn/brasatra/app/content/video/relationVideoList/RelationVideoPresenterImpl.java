/*
 * Loads the related videos for one video id through VideoApi and pushes them to the view.
 * setVideoId must run before loadData, because loadData sends whatever the field holds at that
 * moment.
 */
package cn.brasatra.app.content.video.relationVideoList;

import cn.brasatra.app.content.video.api.VideoApi;
import cn.brasatra.app.content.video.api.VideoApiImpl;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class RelationVideoPresenterImpl implements RelationVideoContract.RelationVideoPresenter {

    private static final String TAG = LogUtil.tagFor(RelationVideoPresenterImpl.class);

    private final RelationVideoContract.RelationVideoView view;
    private final VideoApi repository;
    private String videoId;

    public RelationVideoPresenterImpl(RelationVideoContract.RelationVideoView view) {
        this.view = view;
        this.repository = new VideoApiImpl();
    }

    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void loadData() {
        repository.getRelationVideos(videoId, new Subscriber<ResponseResult<ArrayList<VideoDetail>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData():" + e.getLocalizedMessage());
                // On failure the error is only logged, and the view is told to finish refreshing
                // with true; no list is shown.
                view.setRefreshing(true);
            }

            @Override
            public void onNext(ResponseResult result) {
                handleResult(result);
            }

            public void handleResult(ResponseResult<ArrayList<VideoDetail>> data) {
                // Only the response's result field is passed to the view, and it is passed as it
                // arrives, including when it is null.
                view.showVideos(data.result);
            }
        });
    }
}
