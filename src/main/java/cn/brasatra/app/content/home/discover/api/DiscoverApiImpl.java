/*
 * Sends each DiscoverApi request through ApiClient. Every method starts from
 * ApiParams.getSignedParams, adds its own fields, then adds a sign entry computed from the filled
 * map, and subscribes the caller's Subscriber to the returned Observable. The network work runs on
 * the RxJava io scheduler, while results reach the subscriber on the Android main thread.
 */
package cn.brasatra.app.content.home.discover.api;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.home.discover.model.DiscoverList;
import cn.brasatra.app.content.video.model.VideoCategoryList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class DiscoverApiImpl implements DiscoverApi {

    @Override
    public void fetchDiscoverList(String page, String batch, Subscriber<? super ResponseResult<DiscoverList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("page", page);
        params.put("batch", batch);
        // The sign entry goes in last, so it is computed from the map with page and batch already
        // in it.
        params.put("sign", CryptoUtil.buildSignature(params, "SIGN_KEY_PLACEHOLDER"));
        ApiClient.getInstance().getHomeApi()
                .getFirstLookingFinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void fetchVideoCategories(String page, String offset, Subscriber<ResponseResult<VideoCategoryList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("page", page);
        // The batch size is fixed at 10 here, unlike fetchDiscoverList, which takes it from the
        // caller.
        params.put("batch", String.valueOf(10));
        params.put("offset", offset);
        params.put("sign", CryptoUtil.buildSignature(params, "SIGN_KEY_PLACEHOLDER"));
        ApiClient.getInstance().getTopicApi()
                 .getVideoCategory(params)
                 .subscribeOn(Schedulers.io())
                 .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(subscriber)
        ;
    }

    @Override
    public void updateState(String id, String type, Subscriber<? super ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();

        String sid = ConfigAccess.getUserConfig().getSid();
        // TextUtils.isEmpty treats null and empty alike, so the sid key is present even when the
        // user config holds no sid.
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        } else {
            params.put("sid", "");
        }
        params.put("id", id);
        // The caller's type argument is sent as state, while the type field itself is always the
        // constant 2.
        params.put("state", type);
        params.put("type", "2");
        params.put("sign", CryptoUtil.buildSignature(params, "SIGN_KEY_PLACEHOLDER"));
        ApiClient.getInstance().getAccountApi()
                .reportAdRecommend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        ;
    }
}
