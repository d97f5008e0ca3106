/*
 * Declares Retrofit GET endpoints for play-history broadcasts: create and delete return an untyped
 * ResponseResult, while the list call parses its payload into PlayHistoryDetailList, with every
 * input taken from the query map.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.playhistory.PlayHistoryDetailList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface BroadcastApi {

    /**
     * 增加一个广播
     */
    @GET("/Broadcast/create")
    Observable<ResponseResult> createBroadcast(@QueryMap Map<String, String> mParams);

    /**
     * 删除一个广播
     */
    @GET("/Broadcast/delete")
    Observable<ResponseResult> deleteBroadcast(@QueryMap Map<String, String> mParams);

    /**
     * 播放记录列表
     */
    @GET("/Broadcast/index")
    Observable<ResponseResult<PlayHistoryDetailList>> getBroadcastList(@QueryMap Map<String, String> mParams);
}
