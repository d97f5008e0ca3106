/*
 * Builds signed request parameters for the question-and-answer endpoints and subscribes the caller
 * to the response. Each request runs on the IO scheduler and delivers on the Android main thread.
 * The combined detail load chains three requests: the detail, then its leave messages, then
 * related flow items. It fills one AskDetail step by step and reports progress through the two
 * listeners along the way.
 */
package cn.brasatra.app.content.ask.api;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskDetailList;
import cn.brasatra.app.content.ask.model.AskFlowList;
import cn.brasatra.app.content.ask.model.AskPeriodicalList;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.net.MessageCallback;
import cn.brasatra.app.net.ResultCallback;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.CryptoUtil;
import cn.brasatra.app.util.LogUtil;

import java.util.Map;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class AskApiImpl implements AskApi {

    private static final String TAG = LogUtil.tagFor(AskApiImpl.class);

    /**
     * Set to the latest detail received by loadAskDetailWithRelations.
     */
    private AskDetail askDetail;

    @Override
    public void loadAskDetailList(String qid, String page, String sort, Subscriber<ResponseResult<AskDetailList>> callback) {
        // Starts from the shared signed parameters; "sign" must be put last so the signature
        // covers every other entry.
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("qid", qid);
        params.put("page", page);
        // Page size is fixed at 10; page and sort are sent exactly as given.
        params.put("batch", String.valueOf(10));
        params.put("sort", sort);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getSearchApi().getAskIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadAskDetail(String fid, Subscriber<ResponseResult<AskDetail>> callback) {
        // The session id is sent only when non-empty, so anonymous users send no "sid" key at all.
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", fid);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getSearchApi().getAskDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * One listener of each kind at a time; each setter replaces the previous one, and null turns
     * callbacks off.
     */
    private ResultCallback<AskDetail> detailListener;
    private MessageCallback countListener;

    /**
     * 依次加载问答详情、留言列表和相关问答，合并到同一个 AskDetail 中
     */
    @Override
    public void loadAskDetailWithRelations(String fid, Subscriber<AskDetail> callback) {
        // Kept in a final local so the later anonymous step can reuse it for the flow request.
        final cn.brasatra.app.api.AskApi askApi = ApiClient.getInstance().getSearchApi();
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", fid);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        // One-element array so the anonymous Func1 steps can share and replace the detail, since
        // captured locals must be effectively final.
        final AskDetail[] chainDetail = new AskDetail[1];
        // Each flatMap starts the next request only after the previous one emits; an error in any
        // of the three goes straight to the callback's onError and skips the remaining steps.
        askApi.getAskDetail(params)
                .flatMap(new Func1<ResponseResult<AskDetail>, Observable<ResponseResult<LeaveMessageList>>>() {

                    @Override
                    public Observable<ResponseResult<LeaveMessageList>> call(ResponseResult<AskDetail> askDetailResponseResult) {
                        return toLeaveMessages(askDetailResponseResult);
                    }

                    public Observable<ResponseResult<LeaveMessageList>> toLeaveMessages(
                            ResponseResult<AskDetail> detailResponseResult) {
                        // Stored without checking isSuccess; this step runs upstream of observeOn,
                        // so the detail listener is not moved to the main thread by that operator.
                        chainDetail[0] = detailResponseResult.result;
                        askDetail = chainDetail[0];
                        if (detailListener != null) {
                            detailListener.onResult(chainDetail[0]);
                        }
                        LogUtil.error(TAG, "Get BaseAskDetail Success");

                        final Map<String, String> params = ApiParams.getSignedParams();
                        // Unlike the detail request, sid is put here even when empty.
                        params.put("sid", ConfigAccess.getUserConfig().getSid());
                        // Asks for the first page of five messages, starting at offset 0, for the
                        // detail's id.
                        params.put("type", String.valueOf(2));
                        params.put("cid", chainDetail[0].id);
                        params.put("offset", "0");
                        params.put("page", "1");
                        params.put("batch", String.valueOf(5));
                        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
                        return ApiClient.getInstance().getUserApi().getLeaveMessageList(params);
                    }
                })
                .flatMap(new Func1<ResponseResult<LeaveMessageList>, Observable<ResponseResult<AskFlowList>>>() {
                    @Override
                    public Observable<ResponseResult<AskFlowList>> call(ResponseResult<LeaveMessageList> leaveMessageListResponseResult) {
                        return toFlowList(leaveMessageListResponseResult);
                    }

                    public Observable<ResponseResult<AskFlowList>> toFlowList(
                            ResponseResult<LeaveMessageList> leaveMessageListResponseResult) {
                        // On a failed response the message list and count are left untouched, but
                        // the chain still goes on to the flow request.
                        if (leaveMessageListResponseResult.isSuccess()) {
                            chainDetail[0].leaveMessageList = leaveMessageListResponseResult.result;
                            // A successful response with no result reports a count of "0" instead
                            // of passing null.
                            if (leaveMessageListResponseResult.result == null) {
                                if (countListener != null) {
                                    countListener.onMessage(0 + "");
                                }
                            } else {
                                if (countListener != null) {
                                    countListener.onMessage(leaveMessageListResponseResult.result.count);
                                }
                            }
                        }
                        LogUtil.error(TAG, "Get LeaveMessageList Success");

                        final Map<String, String> params = ApiParams.getSignedParams();
                        // Related items use the same id, type 2, first page and ten per page.
                        params.put("id", chainDetail[0].id);
                        params.put("type", String.valueOf(2));
                        params.put("page", "1");
                        params.put("batch", String.valueOf(10));
                        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

                        return askApi.getAskFlow(params);
                    }
                })
                .flatMap(new Func1<ResponseResult<AskFlowList>, Observable<AskDetail>>() {
                    @Override
                    public Observable<AskDetail> call(ResponseResult<AskFlowList> askFlowListResponseResult) {
                        return toAskDetail(askFlowListResponseResult);
                    }

                    public Observable<AskDetail> toAskDetail(
                            ResponseResult<AskFlowList> askFlowListResponseResult) {
                        // Stored without a success check, so a failed response can leave
                        // askFlowList null.
                        chainDetail[0].askFlowList = askFlowListResponseResult.result;
                        LogUtil.error(TAG, "Get RelationAskList Success");
                        // Emits the merged detail exactly once, after all three responses are in.
                        return Observable.just(chainDetail[0]);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadFlowList(String fid, int type, String page, Subscriber<ResponseResult<AskFlowList>> callback) {
        // Loads further pages of related items; the first page also comes from the combined detail
        // load.
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", fid);
        params.put("type", String.valueOf(type));
        params.put("page", page);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getSearchApi().getAskFlow(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    @Override
    public void loadMyAskList(String page, Subscriber<ResponseResult<AskDetailList>> callback) {
        final Map<String, String> params = ApiParams.getSignedParams();
        // The list is keyed by the device's wid, not the user's session.
        params.put("wid", ConfigAccess.getDeviceConfig().getWid());
        params.put("page", page);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getSearchApi().getAskSkillList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadPeriodicalList(String page, Subscriber<ResponseResult<AskPeriodicalList>> callback) {
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("page", page);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getSearchApi().getAskPeriodical(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Only stores the listener; it is called during the next combined detail load.
     */
    @Override
    public void setDetailListener(ResultCallback<AskDetail> callback) {
        this.detailListener = callback;
    }

    @Override
    public void setCountListener(MessageCallback callback) {
        this.countListener = callback;
    }

}
