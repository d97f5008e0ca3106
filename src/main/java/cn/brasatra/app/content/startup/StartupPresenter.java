/*
 * Runs two chained requests through VersionApi. registerDevice calls checkAppUpgrade, and only a
 * successful ResponseResult leads to activateDevice. That method sends the device's wid,
 * longitude, latitude and app version 4.2.0 to requestVersionInfo, and a successful reply's result
 * goes to the view's onVersionInfoReceived. Errors are only logged and unsuccessful replies are
 * dropped, so in those cases the view gets no callback.
 */
package cn.brasatra.app.content.startup;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.DeviceConfig;
import cn.brasatra.app.content.startup.api.VersionApi;
import cn.brasatra.app.content.startup.api.VersionApiImpl;
import cn.brasatra.app.content.startup.model.VersionInfoRoot;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class StartupPresenter implements StartupContract.Presenter {
    private final static String TAG = LogUtil.tagFor(StartupPresenter.class);

    private final StartupContract.View view;
    private final VersionApi repository;


    public StartupPresenter(StartupContract.View view) {
        this.view = view;

        repository = new VersionApiImpl();
    }

    @Override
    public void registerDevice() {
        // The Subscriber is raw, so onNext casts each item to ResponseResult; an item of any other
        // type throws ClassCastException.
        repository.checkAppUpgrade(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method registerDevice() :" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                onRegisterResult((ResponseResult) o);
            }

            public void onRegisterResult(ResponseResult jobj) {

                if (jobj.isSuccess()) {
                    //注册唯一ID成功后调用此方法
                    activateDevice();
                }
            }
        });
    }

    @Override
    public void activateDevice() {
        DeviceConfig deviceConfig = ConfigAccess.getDeviceConfig();
        // This version literal matches the one MainActivity compares the server version against.
        repository.requestVersionInfo(deviceConfig.getWid(), deviceConfig.getLon(), deviceConfig.getLat(), "4.2.0",
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, "Method activeDevice() :" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        onActivateResult((ResponseResult<VersionInfoRoot>) o);
                    }

                    public void onActivateResult(ResponseResult<VersionInfoRoot> js) {
                        if (js.isSuccess()) {
                            // js.result can be null; MainActivity checks for that before reading
                            // the version.
                            view.onVersionInfoReceived(js.result);
                        }
                    }
                });
    }
}
