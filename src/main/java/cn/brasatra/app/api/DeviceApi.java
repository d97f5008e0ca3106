/*
 * Declares the two device endpoints as Retrofit GET calls; registration yields an untyped
 * ResponseResult, while activation parses its payload into VersionInfoRoot, and each map entry
 * becomes one query parameter.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DeviceApi {

    /**
     * 注册一个设备id
     */
    @GET("/Device/register")
    Observable<ResponseResult> registerDevice(@QueryMap Map<String, String> params);

    /**
     * 激活设备
     */
    @GET("/Device/active")
    Observable<ResponseResult<VersionInfoRoot>> activateDevice(@QueryMap Map<String, String> deviceActivateParams);
}
