/*
 * Presenter for editing the signed-in user's profile: it sends requests through a UserServiceImpl
 * it creates itself and reports results back to the view. Avatar upload chains into a save. Once
 * the upload completes with a successful result, the new image is stored in the user config, and
 * the whole user rebuilt from that config is saved. Each subscriber records success in onNext and
 * acts in onCompleted. Errors are only logged, so the view hears nothing on failure.
 */
package cn.brasatra.app.content.user.modifyUser;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.UploadImageResult;
import cn.brasatra.app.util.LogUtil;

import java.io.File;

import rx.Subscriber;

/**
 * 文件描述：编辑用户信息
 */
public class UpdateUserInfoPresenter implements UpdateUserInfoContract.Presenter {
    private static final String TAG = LogUtil.tagFor(UpdateUserInfoPresenter.class);
    /**
     * Receives only success callbacks; nothing here reports failed or unsuccessful requests to it.
     */
    private final UpdateUserInfoContract.View view;
    private final UserService userModel;

    public UpdateUserInfoPresenter(UpdateUserInfoContract.View view) {
        this.view = view;
        userModel = new UserServiceImpl();
    }

    @Override
    public void uploadAvatar(File file) {
        userModel.uploadAvatar(file, new Subscriber<ResponseResult<UploadImageResult>>() {
            private boolean uploaded;

            @Override
            public void onCompleted() {
                if (uploaded) {
                    // RxJava calls onCompleted only when no error occurred. The flag adds that at
                    // least one result reported success, so a completed stream whose result has
                    // isSuccess false does not trigger a save.
                    saveUserInfo(ConfigAccess.getUserConfig().buildUser());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method uploadImage :" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<UploadImageResult> imageResult) {
                if (imageResult.isSuccess()) {
                    uploaded = true;
                    // Written to config before the save so that buildUser picks up the new image.
                    ConfigAccess.getUserConfig().setAvatar(imageResult.result.image);
                    view.onAvatarUploaded(imageResult.result.image);
                }
            }
        });
    }

    @Override
    public void loadUserInfo() {
        userModel.getCurrentUser(new Subscriber<ResponseResult<User>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getUserInfo:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<User> data) {
                // An unsuccessful result is dropped silently, leaving the view unchanged.
                if (data.isSuccess()) {
                    view.onUserInfoLoaded(data.result);
                }
            }
        });
    }

    @Override
    public void saveUserInfo(final User user) {
        userModel.updateUserInfo(user, new Subscriber<ResponseResult>() {
            private boolean saved;

            @Override
            public void onCompleted() {
                // onSaveSuccess fires at most once per call, after completion, and only if some
                // result reported success.
                if (saved) {
                    view.onSaveSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method saveUserInfo:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult results) {
                if (results.isSuccess()) {
                    saved = true;
                }
            }
        });
    }
}
