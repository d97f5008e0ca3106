/*
 * Implements SuggestionRepository on the SuggestionApi from ApiClient. Each call starts from
 * ApiParams' device map, adds its own fields, then signs the map with SIGN_KEY. It returns an
 * Observable that subscribes on the io scheduler and observes on the Android main thread, so
 * callers can update views directly in their subscriber.
 */
package cn.brasatra.app.data.impl;

import cn.brasatra.app.content.feedback.model.SuggestionCategoryList;
import cn.brasatra.app.data.SuggestionRepository;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈经 api/SuggestionApi 请求服务器；结果在主线程交付
 */
public class SuggestionDataSource implements SuggestionRepository {

    /**
     * This is the second argument to CryptoUtil.buildSignature in both requests, so both are
     * signed the same way.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @Override
    public Observable<ResponseResult<SuggestionCategoryList>> getCategories() {
        Map<String, String> params = ApiParams.getSignedParams();
        // The category request signs only the device parameters and sends no sid.
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));
        return ApiClient.getInstance().getSuggestionApi().getSuggestionCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult> submitSuggestion(String sid, String categoryId, String categoryTitle, String content, String contactWay) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        // The category id travels under the key type and its title under title, so both must come
        // from the same chosen category.
        params.put("type", categoryId);
        params.put("title", categoryTitle);
        params.put("content", content);
        params.put("contact", contactWay);
        // Signing is done after all five user fields are added, so the signature is built from the
        // complete map.
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));
        return ApiClient.getInstance().getSuggestionApi().updateSuggestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
