/*
 * Contract for fetching one batch of the recommend feed, with the type codes that tell a refresh
 * request from a load-more request.
 */
package cn.brasatra.app.content.home.recommendlist.api;

import cn.brasatra.app.content.home.recommendlist.model.RecommendResult;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface RecommendApi {
    String TYPE_REFRESH = "1";
    String TYPE_LOAD_MORE = "2";

    void requestRecommendList(String sid, String rimId, String type, Subscriber<ResponseResult<RecommendResult>> subscriber);
}
