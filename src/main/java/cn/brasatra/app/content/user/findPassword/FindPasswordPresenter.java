/*
 * Runs the recovery flow as chains of asynchronous UserService calls, each handled by an rx
 * Subscriber whose onNext checks isSuccess. A registration check comes before the SMS code
 * request. A successful reset continues into an automatic mobile login and then a profile fetch,
 * and both results are stored in the shared user config before the view is told the reset
 * succeeded. Network errors are logged and, in most steps, shown as a toast, while failed results
 * show the server's message. No subscriber does anything in onCompleted.
 */
package cn.brasatra.app.content.user.findPassword;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

/**
 * Presenter-找回密码
 */

public class FindPasswordPresenter implements FindPasswordContract.Presenter {

    private static final String logTag = LogUtil.tagFor(FindPasswordPresenter.class);

    private final FindPasswordContract.View view;
    private final UserService userModel;

    public FindPasswordPresenter(FindPasswordContract.View view) {
        this.view = view;
        this.userModel = new UserServiceImpl();
    }

    @Override
    public void checkPhoneNumber(final String phoneNumber) {
        userModel.checkMobileRegistered(phoneNumber, new Subscriber<ResponseResult>() {
            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method isHasPhoneNumber():" + e.getLocalizedMessage());
                view.showToast("网络异常，请稍后重试");
            }

            void handleResult(ResponseResult responseResult) {
                // A successful checkMobileRegistered response is read as the number being free, so
                // the user is told it is not registered; any other result falls through to sending
                // the SMS code.
                if (responseResult.isSuccess()) {
                    view.showFailure("此手机号未注册！");
                } else {
                    requestSmsCode(phoneNumber);
                }
            }
        });
    }

    @Override
    public void requestSmsCode(String phoneNumber) {
        // Uses the same service call as the voice request; the two differ only in the type
        // argument "text".
        userModel.requestSmsCode(phoneNumber, "text", new Subscriber<ResponseResult>() {
            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors here are only logged, so the user sees no message.
                LogUtil.error(logTag, "Method getSmsCode():" + e.getLocalizedMessage());
            }

            void handleResult(ResponseResult responseResult) {
                // Success is silent; only a failed result reaches the view, and it goes through
                // showFailure so the code input gets reset.
                if (!responseResult.isSuccess()) {
                    view.showFailure(responseResult.message);
                }
            }
        });
    }

    @Override
    public void requestVoiceCode(String phoneNumber) {
        userModel.requestSmsCode(phoneNumber, "voice", new Subscriber<ResponseResult>() {
            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method getVoiceCode():" + e.getLocalizedMessage());
            }

            void handleResult(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    view.onVoiceCodeSent();
                } else {
                    view.showFailure(responseResult.message);
                }
            }
        });
    }

    @Override
    public void resetPassword(final String phoneNumber, String smsCode, final String password) {
        // The service takes the password before the SMS code, the reverse of this method's
        // parameter order.
        userModel.resetPassword(phoneNumber, password, smsCode, new Subscriber<ResponseResult>() {
            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method resetPassword():" + e.getLocalizedMessage());
                view.showToast("网络异常，请稍后重试");
            }

            void handleResult(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    // phoneNumber and password are final so this callback can reuse them to sign
                    // in with the new password.
                    login(phoneNumber, password);
                } else {
                    view.showToast(responseResult.message);
                }
            }
        });
    }

    /**
     * Reached only after a successful reset; it signs in with the phone number and the new
     * password.
     */
    private void login(String phoneNumber, String password) {
        userModel.loginByMobile(phoneNumber, password, new Subscriber<ResponseResult<LoginResult>>() {
            @Override
            public void onNext(ResponseResult<LoginResult> loginResultResponseResult) {
                handleResult(loginResultResponseResult);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method login:" + e.getLocalizedMessage());
                // The reset has already succeeded at this point, so the message asks the user to
                // log in by hand.
                view.showToast("密码已重置，自动登录失败，请手动登录");
            }

            void handleResult(ResponseResult<LoginResult> loginResult) {
                if (loginResult.isSuccess()) {
                    UserConfig userConfig = ConfigAccess.getUserConfig();
                    // The login result is copied into the user config, and the session is marked
                    // as a mobile login, before the profile is fetched.
                    userConfig.setSid(loginResult.result.sid);
                    userConfig.setUid(loginResult.result.uid);
                    userConfig.setNickName(loginResult.result.nickname);
                    userConfig.setAvatar(loginResult.result.avatar);
                    userConfig.setGender(loginResult.result.gender);
                    userConfig.setMobileLogin(true);
                    fetchUserInfo();
                } else {
                    view.showToast(loginResult.message);
                }
            }
        });
    }

    private void fetchUserInfo() {
        userModel.getCurrentUser(new Subscriber<ResponseResult<User>>() {
            @Override
            public void onNext(ResponseResult<User> user) {
                handleResult(user);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method getUserInfo():" + e.getLocalizedMessage());
                view.showToast("密码已重置，自动登录失败，请手动登录");
            }

            void handleResult(ResponseResult<User> user) {
                if (user.isSuccess()) {
                    // The fetched profile overwrites the user config before the view runs its
                    // success handling, which reads the uid from that config.
                    ConfigAccess.getUserConfig().updateFromUser(user.result);
                    view.onPasswordResetSuccess();
                } else {
                    // A failed profile fetch leaves the login fields stored earlier in the config
                    // but does not report success.
                    view.showToast(user.message);
                }
            }
        });
    }
}
