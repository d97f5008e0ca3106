/*
 * Builds the signed query for one page of topic videos and sends it through the shared API client.
 * The request runs on the RxJava io scheduler and results reach the subscriber on the Android main
 * thread, so its callbacks may touch views directly.
 */
package cn.brasatra.app.content.home.topic.remote;

import cn.brasatra.app.content.home.topic.model.TopicContentList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class TopicContentApiImpl implements TopicContentApi {

    @Override
    public void fetchContentList(String id, String type, String offset, String nums, Subscriber<ResponseResult<TopicContentList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", id);
        params.put("type", type);
        // Arguments map to query names by position: offset goes out as "page", nums as "offset",
        // and the batch size is fixed at 10.
        params.put("page", offset);
        params.put("offset", nums);
        params.put("batch", String.valueOf(10));
        // The signature is computed over the parameters put so far, so any parameter added later
        // would be left out of the signed set.
        params.put("sign", CryptoUtil.buildSignature(params, "APP_SECRET_PLACEHOLDER"));
        ApiClient.getInstance().getAccountApi().getRecommendNewMore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
