/*
 * Declares Retrofit endpoints for a user's favourite, like and share records: a GET list parsed
 * into UserOptList and a form-encoded POST to the delete path.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.user.model.UserOptList;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserOptApi {

    /**
     * The type codes are Strings so they can go straight into the Map<String, String> parameters.
     */
    String TYPE_ONE = "1";

    String TYPE_TWO = "2";

    String TYPE_THREE = "3";

    /**
     * 拉取用户收藏、点赞、分享列表
     */
    @GET("/user/bsIndex")
    Observable<ResponseResult<UserOptList>> getUserOptList(@QueryMap Map<String, String> params);

    /**
     * 用户取消收藏、点赞、分享列表
     */
    @FormUrlEncoded
    @POST("/user/bsDelete")
    Observable<ResponseResult> submitUserOpt(@FieldMap Map<String, String> params);
}
