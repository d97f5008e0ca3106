/*
 * Declares the account endpoints as Retrofit GET calls, each taking its whole input from a query
 * map whose entries are appended to the URL. The mobile and user checks, SMS code, registration,
 * password reset, logout and update calls return an untyped ResponseResult. Password login and
 * social login both parse into LoginResult, and getUserInfo parses into User. No call order is
 * enforced here, and each method is an independent request.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The paths start with a slash, so Retrofit resolves them from the host root of the base URL and
 * drops any path segment the base URL carries.
 */
public interface UserApi {

    /**
     * 判断手机号是否存在
     */
    @GET("/user/mobileisExists")
    Observable<ResponseResult> checkMobileExists(@QueryMap Map<String, String> queryParams);

    /**
     * 验证用户名与邮箱是否注册过
     */
    @GET("/user/verify")
    Observable<ResponseResult> verifyUser(@QueryMap Map<String, String> queryParams);

    /**
     * 发送短信验证码
     */
    @GET("/user/sendSmsCode")
    Observable<ResponseResult> sendSmsCode(@QueryMap Map<String, String> queryParams);

    /**
     * 用户注册
     */
    @GET("/user/register")
    Observable<ResponseResult> registerUser(@QueryMap Map<String, String> queryParams);

    /**
     * 遗忘密码接口
     */
    @GET("/user/forgot")
    Observable<ResponseResult> forgotPassword(@QueryMap Map<String, String> queryParams);

    /**
     * 用户登录
     */
    @GET("/user/login")
    Observable<ResponseResult<LoginResult>> loginUser(@QueryMap Map<String, String> queryParams);

    /**
     * 第三方登录接口
     */
    @GET("/user/simpleLoginBySocial")
    Observable<ResponseResult<LoginResult>> simpleLoginBySocial(@QueryMap Map<String, String> queryParams);

    /**
     * 个人信息接口
     */
    @GET("/user/getInfo")
    Observable<ResponseResult<User>> getUserInfo(@QueryMap Map<String, String> queryParams);

    /**
     * 用户登出
     */
    @GET("/user/logout")
    Observable<ResponseResult> logoutUser(@QueryMap Map<String, String> queryParams);

    /**
     * 设置编辑个人信息
     */
    @GET("/user/update")
    Observable<ResponseResult> updateUser(@QueryMap Map<String, String> queryParams);
}
