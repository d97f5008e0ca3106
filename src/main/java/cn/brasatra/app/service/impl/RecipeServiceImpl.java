/*
 * Fetches a single recipe or a list of recipes from the recipe-detail API. Both methods put the id
 * into the base map from ApiParams and add the CryptoUtil signature last. They run the request on
 * the IO scheduler and observe the result on the Android main thread.
 */
package cn.brasatra.app.service.impl;

import android.text.TextUtils;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.service.RecipeService;
import cn.brasatra.app.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeServiceImpl implements RecipeService {

    @Override
    public Observable<ResponseResult<RecipeDetail>> getRecipeDetail(String id, String sid) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", id);
        // sid is optional here: null or empty leaves the key out, so a detail can be requested
        // without a session. When sid is present it goes in before signing, so sign covers it.
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getRecipeDetailApi().getRecipeDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<ArrayList<RecipeDetail>>> getRecipeList(String id) {
        Map<String, String> params = ApiParams.getSignedParams();
        // The list call never sends a sid, even when one exists.
        params.put("id", id);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getRecipeDetailApi().getRecipeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
