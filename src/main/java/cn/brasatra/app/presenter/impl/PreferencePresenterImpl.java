/*
 * Wraps four preference calls of the preference API: list the categories, list the details of one
 * category, submit chosen answers, and fetch the answers already chosen. Every method follows the
 * same order. It takes the base map from ApiParams, adds its own keys, signs the map with
 * CryptoUtil under sign, and then calls ApiClient. Requests are subscribed on the IO scheduler and
 * observed on the Android main thread, so subscribers can update views directly.
 */
package cn.brasatra.app.presenter.impl;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.preference.MyPreferenceDetailAnswer;
import cn.brasatra.app.model.preference.PreferenceCategoryList;
import cn.brasatra.app.model.preference.PreferenceDetail;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.presenter.PreferencePresenter;
import cn.brasatra.app.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreferencePresenterImpl implements PreferencePresenter {

    @Override
    public Observable<ResponseResult<PreferenceCategoryList>> getCategories() {
        Map<String, String> params = ApiParams.getSignedParams();
        // No request-specific keys are added here, so the signature covers only the base
        // parameters.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getPreferenceApi().getPreferenceCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<ArrayList<PreferenceDetail>>> getDetails(String categoryId) {
        Map<String, String> params = ApiParams.getSignedParams();
        // Only the details of this one category are requested.
        params.put("category_id", categoryId);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getPreferenceApi().getPreferenceDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult> submitAnswers(String sid, String preferenceId, String answerIds) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("preference_id", preferenceId);
        // answerIds is sent as a single string exactly as given. Any joining of several ids must
        // be done by the caller.
        params.put("answer_ids", answerIds);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getPreferenceApi().submitPreference(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<ArrayList<MyPreferenceDetailAnswer>>> getSelectedAnswers(String sid) {
        Map<String, String> params = ApiParams.getSignedParams();
        // Selected answers are looked up by session id alone, with no category filter.
        params.put("sid", sid);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getPreferenceApi().getSelectedPreference(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
