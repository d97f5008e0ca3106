/*
 * Implements AskPresenter by signing a paged request and sending it through AskApi. The request is
 * subscribed on the io scheduler and its results are delivered on the main thread.
 */
package cn.brasatra.app.presenter.impl;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.ask.AskDetailList;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.presenter.AskPresenter;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPresenterImpl implements AskPresenter {

    @Override
    public Observable<ResponseResult<AskDetailList>> getAskList(String page) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("page", page);
        // The page size is fixed at 10 and matches the batch size used by the favorite and
        // play-history lists.
        params.put("batch", String.valueOf(10));
        // Signed after page and batch are added, so the signature is built from the full map. No
        // sid is sent.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getSearchApi().getSkillAskList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
