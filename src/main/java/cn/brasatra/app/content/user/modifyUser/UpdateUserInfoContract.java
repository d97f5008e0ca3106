/*
 * Pairs the profile-editing screen with its presenter: avatar upload, profile loading and saving,
 * each answered by one View callback.
 */
package cn.brasatra.app.content.user.modifyUser;

import cn.brasatra.app.content.user.model.User;

import java.io.File;

/**
 * 修改个人资料MVP
 */

public interface UpdateUserInfoContract {
    interface View {
        void onAvatarUploaded(String url);

        void onUserInfoLoaded(User user);

        void onSaveSuccess();
    }

    interface Presenter {
        void uploadAvatar(File file);

        void loadUserInfo();

        void saveUserInfo(User user);
    }
}
