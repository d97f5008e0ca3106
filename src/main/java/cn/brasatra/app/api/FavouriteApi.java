/*
 * Declares Retrofit GET endpoints for adding, cancelling and listing favourites. Create and cancel
 * return an untyped ResponseResult, while the three list methods hit one URL and differ only in
 * the model the reply is parsed into.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.favorite.model.FavoriteAskDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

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

    /**
     * 收藏列表：按 type 分为食谱、视频、问答
     */
    @GET("/favourite/index")
    Observable<ResponseResult<FavoriteRecipeDetailList>> getFavoriteRecipes(@QueryMap Map<String, String> queryParams);

    /**
     * Same path as getFavoriteRecipes, so the query map has to select video entries; Retrofit
     * parses whatever arrives into FavoriteVideoDetailList.
     */
    @GET("/favourite/index")
    Observable<ResponseResult<FavoriteVideoDetailList>> getFavoriteVideos(@QueryMap Map<String, String> queryParams);

    /**
     * Likewise shared with the other list calls; the map must select question-and-answer entries
     * to match this model.
     */
    @GET("/favourite/index")
    Observable<ResponseResult<FavoriteAskDetailList>> getFavoriteAsks(@QueryMap Map<String, String> queryParams);
}
