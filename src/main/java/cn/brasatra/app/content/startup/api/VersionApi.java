package cn.brasatra.app.content.startup.api;

import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.model.ResponseResult;

import rx.Observer;

public interface VersionApi {

    void checkAppUpgrade(Observer<ResponseResult> callback);

    void requestVersionInfo(String wid, String lon, String lat, String version, Observer<ResponseResult<VersionInfoRoot>> callback);

}
