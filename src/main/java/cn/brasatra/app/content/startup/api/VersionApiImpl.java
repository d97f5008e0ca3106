/*
 * Implements the version calls by building a parameter map, handing it to the shared API client,
 * and running the resulting Observable on the IO scheduler while the callback is invoked on the
 * Android main thread. Neither method returns anything; results and errors reach the caller only
 * through the Subscriber.
 */
package cn.brasatra.app.content.startup.api;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;
import cn.brasatra.app.util.RequestParamsUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class VersionApiImpl implements VersionApi{

    @Override
    public void checkAppUpgrade(Subscriber<ResponseResult> callback) {
        // The whole map comes from a helper built from the application instance; no call-specific
        // values are added.
        Map<String, String> signedParams = RequestParamsUtil.buildParams(MyApplication.getInstance());
        ApiClient.getInstance().getVideoApi()
                .registerDevice(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    @Override
    public void requestVersionInfo(String wid, String lon, String lat, String version, Subscriber<ResponseResult<VersionInfoRoot>> callback) {
        Map<String, String> signedParams = ApiParams.getSignedParams();
        //添加专有参数
        signedParams.put("wid", wid);
        signedParams.put("lon", lon);
        signedParams.put("lat", lat);
        signedParams.put("version", version);
        // The signature is computed after the four call-specific values are in the map, so they
        // are covered by it; the sign entry is added afterwards and is not part of its own input.
        String sign = CryptoUtil.buildSignature(signedParams, "YOUR_SIGN_SECRET");
        signedParams.put("sign", sign);

        ApiClient.getInstance().getVideoApi()
                .activateDevice(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
