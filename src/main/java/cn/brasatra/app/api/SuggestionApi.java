/*
 * Declares Retrofit GET endpoints for feedback: one loads categories into SuggestionCategoryList
 * and the other submits an update.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.feedback.model.SuggestionCategoryList;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SuggestionApi {

    /**
     * 获取反馈分类
     */
    @GET("/suggestion/category")
    Observable<ResponseResult<SuggestionCategoryList>> getSuggestionCategory(@QueryMap Map<String, String> queryParams);

    /**
     * Sends the submission as query parameters rather than as a form body; the reply is untyped.
     */
    @GET("/suggestion/update")
    Observable<ResponseResult> updateSuggestion(@QueryMap Map<String, String> queryParams);
}
