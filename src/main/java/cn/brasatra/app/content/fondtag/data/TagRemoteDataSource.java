/*
 * Remote TagDataSource. Both calls start from the ApiParams signed parameter map and add the
 * user's sid when one exists. They then sign the map, store the signature under "sign", and
 * subscribe the caller's Subscriber to a product API call. The call runs on the io scheduler, and
 * results are observed on the Android main thread.
 */
package cn.brasatra.app.content.fondtag.data;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.fondtag.model.BaseTag;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;
import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class TagRemoteDataSource implements TagDataSource {
    @Override
    public void fetchTags(Subscriber<ResponseResult<ArrayList<BaseTag>>> callback) {
        Map<String, String> params = ApiParams.getSignedParams();
        // An empty or null sid is left out, so the signature covers only keys that are present.
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        // The signature is computed before "sign" is added, so it does not cover itself; any key
        // added after this line would be unsigned.
        String sign = CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        ApiClient.getInstance().getProductApi()
                .getSelfIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void postSaveTags(String baseId, String tagId, Subscriber<ResponseResult> callback) {
        Map<String, String> params = ApiParams.getSignedParams();
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        // The selection is added before signing, so base_ids and tag_ids are covered by the
        // signature.
        params.put("base_ids", baseId);
        params.put("tag_ids", tagId);
        String sign = CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        ApiClient.getInstance().getProductApi()
                .saveSelf(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
