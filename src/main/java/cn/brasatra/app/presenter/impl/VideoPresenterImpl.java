/*
 * Requests one page of recommended videos for a category through the topic API's
 * getRecommendVideoList, asking for ten items per page. The parameter map is signed after every
 * other key is added. The request runs on the IO scheduler and the result arrives on the Android
 * main thread.
 */
package cn.brasatra.app.presenter.impl;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.video.VideoDetailList;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.presenter.VideoPresenter;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPresenterImpl implements VideoPresenter {

    @Override
    public Observable<ResponseResult<VideoDetailList>> getVideoList(String categoryId, String page) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("category_id", categoryId);
        params.put("page", page);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getTopicApi().getRecommendVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
