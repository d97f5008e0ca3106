package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Both calls change server state through GET, with every value sent as a query parameter.
 */
public interface FavouriteApi {

    /**
     * 收藏
     */
    @GET("/favourite/create")
    Observable<ResponseResult> createFavourite(@QueryMap Map<String, String> queryParams);

    /**
     * 取消收藏
     */
    @GET("/favourite/cancel")
    Observable<ResponseResult> cancelFavourite(@QueryMap Map<String, String> queryParams);
}
