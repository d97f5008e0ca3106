/*
 * Retrofit interface for the preference endpoints: categories, a category's questions and answers,
 * submitting answers, and reading the selected answers. Each call is a GET whose whole query
 * string comes from the given map, and each returns an RxJava Observable of the server's
 * ResponseResult wrapper. submitPreference declares no payload type. Because the paths start with
 * "/", Retrofit resolves them from the root of the base URL's host.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.preference.MyPreferenceDetailAnswer;
import cn.brasatra.app.model.preference.PreferenceCategoryList;
import cn.brasatra.app.model.preference.PreferenceDetail;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PreferenceApi {

    /**
     * 偏好分类
     */
    @GET("/preference/category")
    Observable<ResponseResult<PreferenceCategoryList>> getPreferenceCategory(@QueryMap Map<String, String> queryParams);

    /**
     * 分类下的问题与答案
     */
    @GET("/preference/detail")
    Observable<ResponseResult<ArrayList<PreferenceDetail>>> getPreferenceDetail(@QueryMap Map<String, String> queryParams);

    /**
     * 提交答案
     */
    @GET("/preference/submit")
    Observable<ResponseResult> submitPreference(@QueryMap Map<String, String> queryParams);

    /**
     * 已选答案
     */
    @GET("/preference/selected")
    Observable<ResponseResult<ArrayList<MyPreferenceDetailAnswer>>> getSelectedPreference(@QueryMap Map<String, String> queryParams);
}
