/*
 * Declares Retrofit endpoints for message-board entries: the list and the like go out as GET calls
 * with query parameters. Adding a message is the only POST, and its map entries are form-encoded
 * into the request body instead of the URL.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LeaveMessageApi {

    /**
     * 拉取留言列表
     */
    @GET("/leave/index")
    Observable<ResponseResult<LeaveMessageList>> getLeaveMessageList(@QueryMap Map<String, String> params);

    /**
     * 增加一条留言
     */
    @FormUrlEncoded
    @POST("/leave/add")
    Observable<ResponseResult> addLeaveMessage(@FieldMap Map<String, String> params);

    /**
     * 给留言点赞
     */
    @GET("/leave/up")
    Observable<ResponseResult> upLeaveMessage(@QueryMap Map<String, String> params);
}
