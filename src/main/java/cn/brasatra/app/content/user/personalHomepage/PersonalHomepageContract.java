/*
 * Declares the personal page's View callbacks, which display the user, homepage data, cover,
 * refresh state and unread count. It also declares the Presenter operations that load data and
 * upload or change the cover.
 */
package cn.brasatra.app.content.user.personalHomepage;

import cn.brasatra.app.content.user.model.User;

import java.io.File;

/**
 * 文件描述：个人页面接口
 */
public interface PersonalHomepageContract {
    interface View {
        void resetView();
        /**
         * 展示用户信息
         */
        void showUser(User user);

        void showHomepage(HomepageData data);
        void showCover(String url);
        void setRefreshing(boolean isRefreshing);
        void showUnreadCount(String count);
    }

    interface Presenter {

        void loadCurrentUser();

        /**
         * 上传封面图片
         */
        void uploadCover(File mFile);

        /**
         * 修改背景
         * @param url 封面的URL
         */
        void updateCover(String url);
        void loadUserInfo();
        void loadUnreadCount();

    }
}
