/*
 * Implements the search calls over ApiClient's collect API, and each call follows the same steps.
 * It takes ApiParams.getSignedParams(), adds the call's fields, and adds sign computed with
 * CryptoUtil over that map. It then subscribes, with the request on the io scheduler and replies
 * on the Android main thread.
 */
package cn.brasatra.app.content.search.api;

import cn.brasatra.app.content.search.model.KeyWord;
import cn.brasatra.app.content.search.model.MoreSearchResult;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SearchRepositoryImpl implements SearchRepository {
    @Override
    public void searchByTag( String key,  Subscriber<ResponseResult<SearchResult>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("tag", key);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getCollectApi().searchTags(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void searchMore(String tag, String page, String offset, String type, Subscriber<ResponseResult<MoreSearchResult>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("tag", tag);
        params.put("type", type);
        params.put("offset", offset);
        params.put("page", page);
        // batch is fixed at 10 rather than passed in, so every searchMore call asks for the same
        // batch size.
        params.put("batch", String.valueOf(10));
        // sign must come after all other puts so that the signature includes tag, type, offset,
        // page and batch.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getCollectApi().searchTagsMore(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void loadHotWords(Subscriber<ResponseResult<ArrayList<KeyWord>>> subscriber) {
        // This call adds no fields of its own, so the signature covers only what getSignedParams
        // supplies.
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getCollectApi().getTagLabels(params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
