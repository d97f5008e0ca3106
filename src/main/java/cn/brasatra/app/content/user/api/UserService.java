/*
 * Asynchronous contract for account, login and user-activity network calls: every method returns
 * nothing and reports its outcome through the Subscriber it is given, as UserServiceImpl does by
 * subscribing it to a request. Most results arrive wrapped in ResponseResult; getPersonalHomepage
 * instead delivers a HomepageData directly.
 */
package cn.brasatra.app.content.user.api;

import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.content.user.model.UserOptList;
import cn.brasatra.app.content.user.personalHomepage.HomepageData;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.UploadImageResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.ui.bean.SocialUserInfo;

import java.io.File;

import rx.Subscriber;

public interface UserService {

    void uploadAvatar(File file, Subscriber<ResponseResult<UploadImageResult>> subscriber);
    void getCurrentUser(Subscriber<ResponseResult<User>> subscriber);

    void updateUserInfo(User userInfo, Subscriber<ResponseResult> subscriber);

    void checkMobileRegistered(String mobile, Subscriber<ResponseResult> subscriber);

    void requestSmsCode(String mobile, String type, Subscriber<ResponseResult> subscriber);

    /**
     * password is the typed password; UserServiceImpl sends a salted hash of it, not the text
     * itself.
     */
    void loginByMobile(String mobile, String password, Subscriber<ResponseResult<LoginResult>> subscriber);
    void thirdPartyLogin(SocialUserInfo bean, Subscriber<ResponseResult<LoginResult>> subscriber);

    void registerByMobile(String mobile, String password, String code, Subscriber<ResponseResult> subscriber);

    void resetPassword(String mobile, String password, String code, Subscriber<ResponseResult> subscriber);

    void logout(String sid,Subscriber<ResponseResult> subscriber);

    /**
     * page is passed through to the server as the paging value; UserServiceImpl pairs it with a
     * fixed batch of 10.
     */
    public void getFavoriteList(String page,Subscriber<ResponseResult<UserOptList>> subscriber);

    public void getLikedList(String page,Subscriber<ResponseResult<UserOptList>> subscriber);

    public void addBroadcast(String items,Subscriber<ResponseResult> subscriber);

    public void addShare(String items,Subscriber<ResponseResult> subscriber);

    /**
     * UserServiceImpl sends id under the time key, not as id.
     */
    public void fetchUpdatesSince(String id, int type, Subscriber<ResponseResult> subscriber);

    /**
     * Combines the current user's profile with summed notice-group update counts into one
     * HomepageData.
     */
    public void getPersonalHomepage(String sid, Subscriber<HomepageData> subscriber);
}
