/*
 * Builds signed request parameters for reading a user's profile and for updating it, then sends
 * them through the shop API from ApiClient. Each method starts from the base map returned by
 * ApiParams and adds its own fields. The sign entry goes in last, because CryptoUtil is given the
 * map as it stands at that moment. The returned Observable runs the request on the IO scheduler
 * and delivers the result on the Android main thread.
 */
package cn.brasatra.app.presenter.impl;

import android.text.TextUtils;

import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.presenter.LoginPresenter;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl implements LoginPresenter {

    @Override
    public Observable<ResponseResult<User>> getUserInfo(String sid) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        // The sign key must stay the last put. A field added after this line would be sent but
        // would not have been passed to buildSignature.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getShopApi().getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 只发送非空的字段
     */
    @Override
    public Observable<ResponseResult> updateUser(User user) {
        Map<String, String> params = ApiParams.getSignedParams();
        // Example: a User with only sid and nickname set yields a map holding just those two keys,
        // plus the base entries and sign.
        putIfNotEmpty(params, "sid", user.sid);
        putIfNotEmpty(params, "nickname", user.nickname);
        putIfNotEmpty(params, "gender", user.gender);
        putIfNotEmpty(params, "livingplace", user.livingPlace);
        putIfNotEmpty(params, "hometown", user.hometown);
        putIfNotEmpty(params, "profession", user.profession);
        putIfNotEmpty(params, "stature", user.stature);
        putIfNotEmpty(params, "instruction", user.instruction);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getShopApi().updateUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void putIfNotEmpty(Map<String, String> params, String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
