/*
 * Declares the two asynchronous version calls; each delivers the server response to the given
 * RxJava Subscriber instead of returning it.
 */
package cn.brasatra.app.content.startup.api;

import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface VersionApi {

    void checkAppUpgrade(Subscriber<ResponseResult> callback);

    void requestVersionInfo(String wid, String lon, String lat, String version, Subscriber<ResponseResult<VersionInfoRoot>> callback);

}
