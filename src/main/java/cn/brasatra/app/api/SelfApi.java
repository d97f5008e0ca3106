/*
 * Declares the user's own tag endpoints: a GET whose reply is parsed into a list of BaseTag, and a
 * GET that saves one tag change and returns an untyped reply.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.fondtag.model.BaseTag;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SelfApi {
    /**
     * 拉取自己设置的标签列表
     */
    @GET("/self/index")
    Observable<ResponseResult<ArrayList<BaseTag>>> getSelfIndex(@QueryMap Map<String, String> queryParams);

    /**
     * 增加/减少一个设置的标签
     */
    @GET("/self/save")
    Observable<ResponseResult> saveSelf(@QueryMap Map<String, String> params);
}
