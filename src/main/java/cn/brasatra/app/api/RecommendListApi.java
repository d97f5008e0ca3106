package cn.brasatra.app.api;

import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 推荐商品接口
 * recommend
 */
public interface RecommendListApi {
    /**
     * 推荐商品列表
     */
    @GET("/firstLooking/recommend")
    Observable<ResponseResult<RecommendResult>> getRecommendResult(@QueryMap Map<String, String> queryParams);
}
