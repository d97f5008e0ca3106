/*
 * Sends a signed request for one page of tip details, ten per batch, on an IO thread and delivers
 * the response to the subscriber on the main thread.
 */
package cn.brasatra.app.content.home.tip.api;

import cn.brasatra.app.content.home.tip.model.TipDetailList;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TipApiImpl implements TipApi {
    @Override
    public void requestTipPage(String page, Subscriber<ResponseResult<TipDetailList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("page", page);
        params.put("batch", String.valueOf(10));

        // The signature is computed over page, batch and the base parameters; sign itself is added
        // afterwards, so it stays out of its own input.
        String signed = CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET");
        params.put("sign", signed);

        ApiClient.getInstance().getHomeApi()
                .getFirstLookingSkill(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
