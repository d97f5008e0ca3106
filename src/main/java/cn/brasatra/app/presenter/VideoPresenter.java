/*
 * Declares the paged video list for a category.
 */
package cn.brasatra.app.presenter;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.video.VideoDetailList;

import rx.Observable;

/**
 * 视频：结果在主线程交付
 */
public interface VideoPresenter {

    Observable<ResponseResult<VideoDetailList>> getVideoList(String categoryId, String page);
}
