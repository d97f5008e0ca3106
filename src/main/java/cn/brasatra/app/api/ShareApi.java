/*
 * Declares two Retrofit GET endpoints that create and delete a share; both return an untyped
 * ResponseResult and take every parameter from the query map.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShareApi {

    /**
     * 分享
     */
    @GET("/share/create")
    Observable<ResponseResult> createShare(@QueryMap Map<String, String> queryParams);

    /**
     * 删除分享
     */
    @GET("/share/delete")
    Observable<ResponseResult> deleteShare(@QueryMap Map<String, String> queryParams);
}
