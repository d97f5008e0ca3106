/*
 * Handles login for the login screen. Each call goes through UserServiceImpl with an Rx
 * Subscriber: onNext writes the server's login result into the shared UserConfig, then onCompleted
 * reloads the profile and tells the view the request ended. Third-party login starts a longer
 * chain. The avatar URL is saved to a local file on a new thread, and that file is uploaded. The
 * returned image then replaces the stored avatar, and a User built from the config is sent as a
 * profile update. The presenter holds only the view and the service; all user state lives in the
 * config from ConfigAccess.
 */
package cn.brasatra.app.content.user.userLogin;

import android.graphics.Bitmap;

import cn.randeejia.modifyuseravtar.AppCallback;
import cn.randeejia.modifyuseravtar.AppUtil;
import cn.brasatra.app.MyApplication;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.UploadImageResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.ui.bean.SocialUserInfo;
import cn.brasatra.app.util.LogUtil;

import java.io.File;

import rx.Subscriber;

public class LoginPresenter implements LoginContract.Presenter {

    private final static String logTag = LogUtil.tagFor(LoginPresenter.class);
    private final LoginContract.View view;
    private final UserService userModel;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        userModel = new UserServiceImpl();
    }

    @Override
    public void loginWithThirdParty(SocialUserInfo info) {
        userModel.thirdPartyLogin(info, new Subscriber() {
            @Override
            public void onCompleted() {
                // Rx calls onNext before onCompleted, so the sid and uid from this login are
                // already stored when the profile is refetched. The view hears onLoginFinished
                // whether the request ends here or in onError, since Rx calls exactly one of the
                // two.
                fetchCurrentUser();
                view.onLoginFinished();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method socialLogin:" + e.getLocalizedMessage());
                view.onLoginFinished();
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<LoginResult>) o);
            }

            public void handleResult(ResponseResult<LoginResult> result) {
                // A failed result changes nothing and sends nothing to the view. On success every
                // login field and the social platform are stored, and mobileLogin is set false,
                // which later makes logout in MySettingFragment revoke the third-party
                // authorization. The view gets 2 here and 1 from loginWithPhone.
                if (result.isSuccess()) {
                    UserConfig userConfig = ConfigAccess.getUserConfig();
                    userConfig.setSid(result.result.sid);
                    userConfig.setUid(result.result.uid);
                    userConfig.setNickName(result.result.nickname);
                    userConfig.setAvatar(result.result.avatar);
                    userConfig.setGender(result.result.gender);
                    userConfig.setPlatform(info.platform);
                    userConfig.setMobileLogin(false);
                    view.onLoginSucceeded(2);
                    //网络图片转换成本地文件并上传服务器
                    downloadAvatar(result.result.avatar);
                }
            }

        });
    }

    /**
     * Saves the image at url to a file with ImageSaveTask. Only onFileSaved continues the chain,
     * so a failed download ends it without an upload or a profile update.
     */
    private void downloadAvatar(String url) {
        ImageSaveTask task = new ImageSaveTask(MyApplication.getInstance(), url, new ImageSaveTask.Callback() {
            @Override
            public void onFileSaved(File file) {
                uploadAvatar(file);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

            }

            @Override
            public void onFailure() {

            }
        });
        new Thread(task).start();
    }


    @Override
    public void uploadAvatar(File file) {
        // onNext stores the server's image value as the avatar before onCompleted runs. That way
        // the User built for saveUserInfo carries the uploaded image rather than the third-party
        // URL.
        userModel.uploadAvatar(file, new Subscriber() {
            @Override
            public void onCompleted() {
                saveUserInfo(ConfigAccess.getUserConfig().buildUser());
            }

            @Override
            public void onError(Throwable e) {
                // After onError, Rx does not call onCompleted, so a failed upload also skips the
                // profile update.
                LogUtil.error(logTag, "Method uploadImage :" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<UploadImageResult>) o);
            }

            public void handleResult(ResponseResult<UploadImageResult> result) {
                ConfigAccess.getUserConfig().setAvatar(result.result.image);
            }

        });
    }

    /**
     * Sends the whole User built from config; errors are only logged.
     */
    private void saveUserInfo(User user) {
        userModel.updateUserInfo(user, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method saveUserInfo:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult) o);
            }

            public void handleResult(ResponseResult result) {
                if (result.isSuccess()) {

                }
            }
        });
    }

    @Override
    public void fetchCurrentUser() {
        userModel.getCurrentUser(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method getUserInfo():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<User>) o);
            }

            // On success the server's User overwrites the cached fields through updateFromUser;
            // failures and errors leave the config as it was.
            public void handleResult(ResponseResult<User> result) {
                if (result.isSuccess()) {
                    ConfigAccess.getUserConfig().updateFromUser(result.result);
                }
            }
        });
    }

    @Override
    public void loginWithPhone(String phone, String code) {
        // Follows the same flow as loginWithThirdParty without the platform and the avatar chain.
        // mobileLogin is set true, and a failed result is passed to view.showError with the
        // server's message.
        userModel.loginByMobile(phone, code, new Subscriber() {
            @Override
            public void onCompleted() {
                fetchCurrentUser();
                view.onLoginFinished();

                AppUtil.setAppCallback(new AppCallback() {
                    @Override
                    public void onCallback(File file) {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(logTag, "Method phoneLogin:" + e.getLocalizedMessage());
                view.onLoginFinished();
            }

            @Override
            public void onNext(Object o) {
                handleResult((ResponseResult<LoginResult>) o);
            }

            public void handleResult(ResponseResult<LoginResult> result) {
                if (result.isSuccess()) {

                    UserConfig userConfig = ConfigAccess.getUserConfig();
                    userConfig.setSid(result.result.sid);
                    userConfig.setUid(result.result.uid);
                    userConfig.setNickName(result.result.nickname);
                    userConfig.setAvatar(result.result.avatar);
                    userConfig.setGender(result.result.gender);
                    userConfig.setMobileLogin(true);
                    view.onLoginSucceeded(1);
                } else {
                    view.showError(result.message);
                }
            }
        });
    }

}
