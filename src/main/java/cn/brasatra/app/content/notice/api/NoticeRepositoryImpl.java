/*
 * Implements the notice calls over ApiClient's recipe API. Each method starts from
 * ApiParams.getSignedParams(), adds its own fields, then adds a sign computed with CryptoUtil over
 * the map. It then subscribes the given subscriber, with the request on the io scheduler and
 * delivery on the Android main thread.
 */
package cn.brasatra.app.content.notice.api;

import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class NoticeRepositoryImpl implements NoticeRepository {
    @Override
    public void loadNoticeGroups(String sid, Subscriber<ResponseResult<ArrayList<NoticeGroupDetail>>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        // sign is put last because the signature is built from the entries already in the map. A
        // parameter added after this line would not be covered.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getRecipeApi().getNoticeGroups(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void readNotice(String sid, String id, String utype, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("id", id);
        params.put("utype", utype);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        // subscribeOn keeps the network work off the main thread, and observeOn lets subscribers
        // touch views in onNext.
        ApiClient.getInstance().getRecipeApi().readNotice(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void markAllRead(String sid, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getRecipeApi().markAllRead(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
