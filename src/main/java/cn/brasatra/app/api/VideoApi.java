/*
 * Declares the video endpoints as Retrofit GET calls whose query maps carry every input. The
 * category, recommendation, detail, related-video, ingredient-and-step and expression calls each
 * parse their payload into their own model, while sendVideoEmoji returns an untyped
 * ResponseResult. getRecommendVideos and getRecommendVideoList share one path but parse into two
 * different VideoDetailList classes from separate packages. Any change to that reply has to keep
 * both models in step.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.video.model.ExpressInfo;
import cn.brasatra.app.content.video.model.IngredientAndMakeStepRoot;
import cn.brasatra.app.content.video.model.VideoCategoryList;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.model.VideoDetailList;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getRelatedVideos and getVideoExpressions parse their payload straight into an ArrayList rather
 * than into a wrapper model.
 */
public interface VideoApi {

    /**
     * 获取视频分类
     */
    @GET("/video/category")
    Observable<ResponseResult<VideoCategoryList>> getVideoCategory(@QueryMap Map<String, String> queryParams);

    /**
     * 获取推荐视频
     */
    @GET("/video/recommend")
    Observable<ResponseResult<VideoDetailList>> getRecommendVideos(@QueryMap Map<String, String> queryParams);

    /**
     * 获取视频详情
     */
    @GET("/video/detail")
    Observable<ResponseResult<VideoDetail>> getVideoDetail(@QueryMap Map<String, String> queryParams);

    /**
     * 获取视频详情推荐内容
     */
    @GET("/video/relation")
    Observable<ResponseResult<ArrayList<VideoDetail>>> getRelatedVideos(@QueryMap Map<String, String> queryParams);

    /**
     * 视频点表情
     */
    @GET("/video/emoji")
    Observable<ResponseResult> sendVideoEmoji(@QueryMap Map<String, String> queryParams);

    /**
     * 视频配料与做法
     */
    @GET("/video/coll")
    Observable<ResponseResult<IngredientAndMakeStepRoot>> getVideoCollection(@QueryMap Map<String, String> queryParams);

    /**
     * 获取视频表情列表
     */
    @GET("/video/expression")
    Observable<ResponseResult<ArrayList<ExpressInfo>>> getVideoExpressions(@QueryMap Map<String, String> queryParams);

    /**
     * 获取推荐视频（技巧页）
     */
    @GET("/video/recommend")
    Observable<ResponseResult<cn.brasatra.app.model.video.VideoDetailList>> getRecommendVideoList(@QueryMap Map<String, String> queryParams);
}
