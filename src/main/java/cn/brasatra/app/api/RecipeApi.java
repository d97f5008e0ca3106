/*
 * Retrofit interface for recipes: one GET returns a single RecipeDetail and another a list of
 * them. Each takes all its query parameters from a map and returns the result in ResponseResult
 * inside an RxJava Observable.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.recipe.RecipeDetail;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RecipeApi {

    /**
     * 食谱详情
     */
    @GET("/recipe/detail")
    Observable<ResponseResult<RecipeDetail>> getRecipeDetail(@QueryMap Map<String, String> queryParams);

    /**
     * 食谱搭配
     */
    @GET("/recipe/list")
    Observable<ResponseResult<ArrayList<RecipeDetail>>> getRecipeList(@QueryMap Map<String, String> queryParams);
}
