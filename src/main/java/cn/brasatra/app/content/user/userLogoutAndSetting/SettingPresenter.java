/*
 * Sends the server logout for the settings screen and reports back through onLoggedOut. From the
 * caller's side the request is fire-and-forget, since MySettingFragment clears the local session
 * without waiting for it.
 */
package cn.brasatra.app.content.user.userLogoutAndSetting;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

/**
 * Logs out on the server with the stored sid.
 */
public class SettingPresenter implements SettingContract.Presenter {

    private final SettingContract.View view;
    private final UserService userModel;

    public SettingPresenter(SettingContract.View view) {
        this.view = view;
        userModel = new UserServiceImpl();
    }

    @Override
    public void logout() {
        // The sid is read once, when logout is called, so clearing UserConfig right after the call
        // does not change what is sent.
        userModel.logout(
                ConfigAccess.getUserConfig().getSid(),
                new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // A request error ends the call without telling the view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResponseResult<Void>) o);
                    }

                    public void handleResult(ResponseResult<Void> result) {
                        // onLoggedOut fires only on success. A failed result is silently dropped.
                        if (result.isSuccess()) {
                            view.onLoggedOut();
                        }
                    }
                });
    }

}
