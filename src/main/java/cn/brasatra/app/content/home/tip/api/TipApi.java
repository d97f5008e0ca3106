/*
 * Contract for requesting one page of tip details, which are delivered to the given subscriber.
 */
package cn.brasatra.app.content.home.tip.api;

import cn.brasatra.app.content.home.tip.model.TipDetailList;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface TipApi {
    void requestTipPage(String page, Subscriber<ResponseResult<TipDetailList>> subscriber);
}
