package cn.brasatra.app.content.startup.api;

import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.model.ResponseResult;

import rx.i;

public interface VersionApi {

    void checkAppUpgrade(i<ResponseResult> callback);

    void requestVersionInfo(String wid, String lon, String lat, String version, i<ResponseResult<VersionInfoRoot>> callback);

}
