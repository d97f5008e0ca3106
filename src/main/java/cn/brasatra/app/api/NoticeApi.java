/*
 * Declares Retrofit GET endpoints for notices: grouped notices come back as a list of
 * NoticeGroupDetail, and there are calls to mark one or all as read and to fetch the count. Apart
 * from the group list, each reply is an untyped ResponseResult with no declared payload model.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NoticeApi {

    /**
     * 拉取通知列表
     */
    @GET("/notice/index")
    Observable<ResponseResult<ArrayList<NoticeGroupDetail>>> getNoticeGroups(@QueryMap Map<String, String> params);

    /**
     * 标记通知已读
     */
    @GET("/notice/read")
    Observable<ResponseResult> readNotice(@QueryMap Map<String, String> params);

    /**
     * 全部标记已读
     */
    @GET("/notice/readAll")
    Observable<ResponseResult> markAllRead(@QueryMap Map<String, String> params);

    /**
     * 通知数量
     */
    @GET("/notice/count")
    Observable<ResponseResult> getNoticeCount(@QueryMap Map<String, String> params);
}
