/*
 * Declares the calls between the login screens and their presenter. The presenter performs phone,
 * social, avatar and current-user requests, and the view receives error text, a finish signal and
 * a success carrying one of the two login type constants.
 */
package cn.brasatra.app.content.user.userLogin;

import cn.brasatra.app.ui.bean.SocialUserInfo;

import java.io.File;

public interface LoginContract {
    interface View{
        public static final int LOGIN_TYPE_PHONE = 1;
        public static final int LOGIN_TYPE_SOCIAL = 2;
        void showError(String errMsg);
        void onLoginFinished();
        void onLoginSucceeded(int loginType);
    }

    interface Presenter{
        void loginWithPhone(String phone, String password);
        void loginWithThirdParty(SocialUserInfo model);
        void uploadAvatar(File file);
        void fetchCurrentUser();
    }
}
