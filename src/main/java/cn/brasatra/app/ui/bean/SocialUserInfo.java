/*
 * All ten fields are public strings with no checks or defaults, so expiresIn travels as text and
 * any unset field stays null.
 */
package cn.brasatra.app.ui.bean;

/**
 * 第三方登录得到的用户信息：登录页按平台填写，UserServiceImpl.thirdPartyLogin 作为
 * /user/simpleLoginBySocial 的参数发送
 */
public class SocialUserInfo {
    // weibo | qq | weixin
    public String platform;
    public String openId;
    public String unionId;
    public String nickname;
    public String gender;
    public String expiresIn;
    public String accessToken;
    public String refreshToken;
    public String avatarUrl;
    public String deviceId;
}
