/*
 * Drives registration as a chain of asynchronous user-service calls, where each callback starts
 * the next step. One chain is the registration check, then the text code request. The other is
 * registration, then mobile login, then loading the current user, and only then onRegisterSuccess.
 * Login fields and the loaded user are written into the shared user config, which the view then
 * reads for push registration. A failed step ends its chain and is shown through showError on the
 * code path or showMessage on the registration path. Network errors from the two code requests are
 * logged without reaching the view.
 */
package cn.brasatra.app.content.user.userRegister;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private static final String TAG = LogUtil.tagFor(RegisterPresenterImpl.class);

    private final UserService userApi;

    private final RegisterContract.RegisterView view;

    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        this.view = view;
        // Every call below goes through this one service instance, which is created here rather
        // than passed in.
        userApi = new UserServiceImpl();
    }

    @Override
    public void checkPhoneNumber(final String phone) {
        userApi.checkMobileRegistered(phone, new Subscriber<ResponseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error is logged and passed to the view.
                LogUtil.error(TAG, "Method isHasPhoneNumber():" + e.getLocalizedMessage());
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            public void handleResult(ResponseResult result) {
                // Only a successful check triggers the text code request; otherwise the server
                // message is shown and no code is sent.
                if (result.isSuccess()) {
                    requestSmsCode(phone);
                } else {
                    view.showError(result.message);
                }
            }
        });
    }

    @Override
    public void requestSmsCode(String phone) {
        // "text" asks for a text message code, while requestVoiceCode calls the same method with
        // "voice".
        userApi.requestSmsCode(phone, "text", new Subscriber<ResponseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getSmsCode():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            public void handleResult(ResponseResult result) {
                // A successful request shows nothing; the user is told only when the server
                // reports a failure.
                if (!result.isSuccess()) {
                    view.showError(result.message);
                }
            }
        });
    }

    @Override
    public void requestVoiceCode(String phone) {
        userApi.requestSmsCode(phone, "voice", new Subscriber<ResponseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getVoiceCode():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }


            public void handleResult(ResponseResult result) {
                if (result.isSuccess()) {
                    view.showVoiceCodeSent();
                } else {
                    view.showError(result.message);
                }
            }
        });
    }

    @Override
    public void register(final String phone, String smsCode, final String password) {
        // The service takes phone, password and code in that order, unlike this method's order of
        // phone, code and password.
        userApi.registerByMobile(phone, password, smsCode, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method register():" + e.getLocalizedMessage());
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            public void handleResult(ResponseResult result) {
                if (result.isSuccess()) {
                    // phone and password are final so that this callback can log in with them
                    // right after registering, without asking the user again.
                    login(phone, password);
                } else {
                    view.showMessage(result.message);
                }
            }
        });
    }

    private void login(String phone, String password) {

        userApi.loginByMobile(phone, password, new Subscriber<ResponseResult<LoginResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method login:" + e.getLocalizedMessage());
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult result) {
                // onNext takes a raw ResponseResult and hands it to the typed handleResult, so
                // result.result is taken to be a LoginResult.
                handleResult(result);
            }

            public void handleResult(ResponseResult<LoginResult> result) {
                if (result.isSuccess()) {
                    UserConfig userConfig = ConfigAccess.getUserConfig();
                    // The login fields go into the shared user config, which is also marked as a
                    // mobile login; the fragment later reads the uid from this same config.
                    userConfig.setSid(result.result.sid);
                    userConfig.setUid(result.result.uid);
                    userConfig.setNickName(result.result.nickname);
                    userConfig.setAvatar(result.result.avatar);
                    userConfig.setGender(result.result.gender);
                    userConfig.setMobileLogin(true);

                    // The view is not told of success yet; that waits until the full profile has
                    // loaded.
                    loadUserInfo();
                } else {
                    view.showMessage(result.message);
                }
            }
        });
    }


    private void loadUserInfo() {
        userApi.getCurrentUser(new Subscriber<ResponseResult<User>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getUserInfo():" + e.getLocalizedMessage());
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult result) {
                // The same raw-to-typed hand-off as in login, so result.result is taken to be a
                // User.
                handleResult(result);
            }

            public void handleResult(ResponseResult<User> result) {
                if (result.isSuccess()) {
                    // The profile is stored before onRegisterSuccess, so the push registration in
                    // the view reads the config after this update.
                    ConfigAccess.getUserConfig().updateFromUser(result.result);
                    view.onRegisterSuccess();
                } else {
                    view.showMessage(result.message);
                }
            }
        });
    }

}
