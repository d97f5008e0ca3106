/*
 * Declares reading a user's profile by sid and sending an updated User.
 */
package cn.brasatra.app.presenter;

import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;

import rx.Observable;

/**
 * 用户资料：结果在主线程交付
 */
public interface LoginPresenter {

    Observable<ResponseResult<User>> getUserInfo(String sid);

    Observable<ResponseResult> updateUser(User user);
}
