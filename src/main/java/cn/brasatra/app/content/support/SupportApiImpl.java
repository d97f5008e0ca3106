/*
 * Builds a signed request that names an item by type and foreign id, and adds the session id when
 * there is one. It then calls the favourite endpoint to add or cancel support. The two methods
 * differ only in the endpoint they call. Both run on the IO scheduler and deliver on the main
 * thread.
 */
package cn.brasatra.app.content.support;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SupportApiImpl implements SupportApi {
    @Override
    public void addSupport(String type, String id, Subscriber<ResponseResult> callback) {
        // The parameters are identical to removeSupport, so the server tells the two calls apart
        // only by endpoint.
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("type", type);
        params.put("foreign_id", id);
        // An empty session id is left out rather than sent as an empty value.
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }

        // Signed after every other parameter is put, so sid is covered when present.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getCommentApi().createFavourite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void removeSupport(String type, String id, Subscriber<ResponseResult> callback) {
        // Must mirror addSupport's keys so that a cancel matches the item that was added.
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("type", type);
        params.put("foreign_id", id);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }

        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getCommentApi().cancelFavourite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
