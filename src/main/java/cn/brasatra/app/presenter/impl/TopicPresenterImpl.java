/*
 * Fetches topic data through the topic-category API: the category list, the number of new topics
 * in one category, and one page of topics for a category. Each method fills the base map from
 * ApiParams, and only then puts the CryptoUtil signature under sign, so every other key is
 * covered. Each request runs on the IO scheduler, and its result is observed on the Android main
 * thread.
 */
package cn.brasatra.app.presenter.impl;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.topic.NewTopicCount;
import cn.brasatra.app.model.topic.TopicCategoryList;
import cn.brasatra.app.model.topic.TopicDetail;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.presenter.TopicPresenter;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicPresenterImpl implements TopicPresenter {

    @Override
    public Observable<ResponseResult<TopicCategoryList>> getCategories() {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getTopicCategoryApi().getTopicCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<NewTopicCount>> getNewTopicCount(String categoryId) {
        Map<String, String> params = ApiParams.getSignedParams();
        // A category id is needed for both the new-topic count and the topic pages.
        params.put("category_id", categoryId);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getTopicCategoryApi().getNewTopicCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<TopicDetail>> getTopicDetail(String categoryId, String page) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("category_id", categoryId);
        // page is a String and is forwarded without parsing or range checks.
        params.put("page", page);
        // Page size is fixed at 10 items per request and cannot be set by callers.
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getTopicCategoryApi().getTopicDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
