/*
 * Declares Retrofit GET endpoints for recommended content. Two of them load more items, parsed
 * either as a plain list of VideoDetail or as a TopicContentList for the waterfall content. The
 * third reports recommended content back and returns an untyped ResponseResult.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.home.topic.model.TopicContentList;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RecommendApi {

    /**
     * 加更多
     */
    @GET("/recommend/more")
    Observable<ResponseResult<ArrayList<VideoDetail>>> getRecommendMore(@QueryMap Map<String, String> queryParams);


    /**
     * 更多推荐之瀑布流内容
     */
    @GET("/recommend/newMore")
    Observable<ResponseResult<TopicContentList>> getRecommendNewMore(@QueryMap Map<String, String> mParams);

    /**
     * 推荐内容上报监测
     */
    @GET("/recommend/adReport")
    Observable<ResponseResult> reportAdRecommend(@QueryMap Map<String, String> params);
}
