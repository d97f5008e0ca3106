/*
 * Builds the signed parameter map for a recommend-list request, runs the call on an IO thread and
 * delivers the response to the caller's subscriber on the main thread.
 */
package cn.brasatra.app.content.home.recommendlist.api;

import android.text.TextUtils;

import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RecommendApiImpl implements RecommendApi {
    @Override
    public void requestRecommendList(String sid, String rimId, String type, Subscriber<ResponseResult<RecommendResult>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", rimId);
        params.put("type", type);
        // A null or empty sid is left out of the map rather than sent as an empty value.
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("batch", String.valueOf(10));

        // The signature covers every parameter put so far. sign is added afterwards, so it is not
        // part of its own input, and any parameter added after this line would go unsigned.
        String signed = CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET");
        params.put("sign", signed);

        ApiClient.getInstance().getUploadApi()
                .getRecommendResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
