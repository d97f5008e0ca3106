/*
 * Implements the video API by building a signed parameter map for each request and running the
 * matching ApiClient endpoint on an IO thread, with results delivered to the caller's Subscriber
 * on the Android main thread. Every request method except getFullVideoDetail wraps a single
 * request. getFullVideoDetail chains five requests, fills one VideoDetail across them and emits it
 * after the last one. The two callbacks set through the setters are the state shared between
 * calls: getFullVideoDetail pushes the base detail and the message count through them as each
 * arrives, before the chain finishes.
 */
package cn.brasatra.app.content.video.api;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.content.video.model.ExpressInfo;
import cn.brasatra.app.content.video.model.IngredientAndMakeStepRoot;
import cn.brasatra.app.content.video.model.VideoCategoryList;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.model.VideoDetailList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.net.MessageCallback;
import cn.brasatra.app.net.ResultCallback;
import cn.brasatra.app.util.CryptoUtil;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class VideoApiImpl implements VideoApi {

    private static final String TAG = LogUtil.tagFor(VideoApiImpl.class);
    /**
     * When non-null, receives the base detail from getFullVideoDetail before the remaining stages
     * run.
     */
    private ResultCallback<VideoDetail> detailCallback;
    /**
     * When non-null, receives the leave-message count from getFullVideoDetail as a string, or "0"
     * when the response carries no list.
     */
    private MessageCallback countCallback;

    @Override
    public void setDetailCallback(ResultCallback<VideoDetail> detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void setCountCallback(MessageCallback countCallback) {
        this.countCallback = countCallback;
    }

    @Override
    public void getVideoCategories(Subscriber<ResponseResult<VideoCategoryList>> subscriber) {
        // The sign entry is added last in every method, because the signature is computed over the
        // map as it stands at that call; an entry put afterwards would not be covered.
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        // subscribeOn moves the request off the caller's thread and observeOn hands the result to
        // the main thread, so the subscriber may touch views.
        ApiClient.getInstance().getTopicApi().getVideoCategory(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void getVideoList(String categoryId, String page, Subscriber<ResponseResult<VideoDetailList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("category_id", categoryId);
        params.put("page", page);
        // The batch value is fixed at 10; callers choose only the category and page.
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getTopicApi().getRecommendVideos(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Not used by getFullVideoDetail, which assembles its detail in a holder local to each call,
     * so calls on this object do not share it.
     */
    private VideoDetail videoDetail;

    @Override
    public void getVideoDetail(String vid, Subscriber<ResponseResult<VideoDetail>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", vid);
        // sid is added only when the user config holds a non-empty one; otherwise the request goes
        // out without it.
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        // The rate is fixed to "all" here, while getRelationVideos reads it from the service
        // config.
        params.put("rate", "all");
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getTopicApi().getVideoDetail(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * onNext is called once, with the merged detail, after all five responses. If any request
     * fails or a stage throws, RxJava ends the chain with onError on the subscriber and the later
     * requests are never sent.
     */
    @Override
    public void getFullVideoDetail(final String videoId, Subscriber<VideoDetail> subscriber) {
        final cn.brasatra.app.api.VideoApi videoApi = ApiClient.getInstance().getTopicApi();
        // A one-element array gives the anonymous stage classes a slot they can write, since
        // captured locals must be effectively final; being local, it is new for each call.
        final VideoDetail[] detailHolder = new VideoDetail[1];
        Map<String, String> params;


        // Built the same way as in getVideoDetail, so the first stage fetches the same base
        // detail.
        params = ApiParams.getSignedParams();
        params.put("id", videoId);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("rate", "all");
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        // Chain: detail -> expressions -> ingredients/steps -> leave messages -> related videos
        videoApi.getVideoDetail(params).flatMap(new Func1<ResponseResult<VideoDetail>, Observable<ResponseResult<ArrayList<ExpressInfo>>>>() {
            // Each stage starts only after the previous response arrives and writes into
            // detailHolder[0], so the detail stage must stay first.
            @Override
            public Observable<ResponseResult<ArrayList<ExpressInfo>>> call(ResponseResult<VideoDetail> result) {
                return handleVideoDetail(result);
            }

            public Observable<ResponseResult<ArrayList<ExpressInfo>>> handleVideoDetail(ResponseResult<VideoDetail> result) {
                // Later stages set fields on this same object, and this object is what the final
                // stage emits.
                detailHolder[0] = result.result;
                if (detailCallback != null) {
                    // This runs upstream of observeOn, so the callback is not moved to the main
                    // thread.
                    detailCallback.onResult(detailHolder[0]);
                }

                LogUtil.error(TAG, "Get BaseVideoDetail Success");
                Map<String, String> params = ApiParams.getSignedParams();
                params.put("vid", videoId);
                params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
                return videoApi.getVideoExpressions(params);
            }


        }).flatMap(new Func1<ResponseResult<ArrayList<ExpressInfo>>, Observable<ResponseResult<IngredientAndMakeStepRoot>>>() {
            @Override
            public Observable<ResponseResult<IngredientAndMakeStepRoot>> call(ResponseResult<ArrayList<ExpressInfo>> result) {
                return handleExpressInfo(result);
            }

            public Observable<ResponseResult<IngredientAndMakeStepRoot>> handleExpressInfo(ResponseResult<ArrayList<ExpressInfo>> result) {
                // A null list leaves expressInfoList as the detail response had it; otherwise the
                // field is replaced by a fresh copy.
                if (result.result != null) {
                    detailHolder[0].expressInfoList = new ArrayList<ExpressInfo>();
                    detailHolder[0].expressInfoList.addAll(result.result);
                }
                LogUtil.error(TAG, "Get ExpressInfo Success");
                Map<String, String> params = ApiParams.getSignedParams();
                params.put("vid", videoId);
                String sid = ConfigAccess.getUserConfig().getSid();
                if (!TextUtils.isEmpty(sid)) {
                    params.put("sid", sid);
                }
                params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
                // Same endpoint and parameters as getIngredientsAndSteps.
                return videoApi.getVideoCollection(params);
            }
        })

                .flatMap(new Func1<ResponseResult<IngredientAndMakeStepRoot>, Observable<ResponseResult<LeaveMessageList>>>() {
                    @Override
                    public Observable<ResponseResult<LeaveMessageList>> call(ResponseResult<IngredientAndMakeStepRoot> result) {
                        return handleIngredients(result);
                    }


                    public Observable<ResponseResult<LeaveMessageList>> handleIngredients(ResponseResult<IngredientAndMakeStepRoot> result) {

                        // Both lists are replaced only when a body is present, each by a copy of
                        // the matching list inside it.
                        if (result.result != null) {
                            detailHolder[0].ingredientList = new ArrayList<>();
                            detailHolder[0].ingredientList.addAll(result.result.ingredientList);

                            detailHolder[0].stepList = new ArrayList<>();
                            detailHolder[0].stepList.addAll(result.result.stepList);
                        }

                        LogUtil.error(TAG, "Get IngredientAndMakeStepRoot Success");
                        Map<String, String> params = ApiParams.getSignedParams();
                        // Here sid is put without the emptiness check used by the other stages.
                        params.put("sid", ConfigAccess.getUserConfig().getSid());
                        params.put("type", String.valueOf(1));
                        params.put("cid", videoId);
                        // Only the first page, from offset 0 with batch 5, is requested.
                        params.put("offset", "0");
                        params.put("page", "1");
                        params.put("batch", "5");
                        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
                        // This stage goes to the user API; the other four go to the topic API.
                        return ApiClient.getInstance().getUserApi().getLeaveMessageList(params);
                    }
                })

                .flatMap(new Func1<ResponseResult<LeaveMessageList>, Observable<ResponseResult<ArrayList<VideoDetail>>>>() {
                    @Override
                    public Observable<ResponseResult<ArrayList<VideoDetail>>> call(ResponseResult<LeaveMessageList> result) {
                        return handleLeaveMessages(result);
                    }

                    public Observable<ResponseResult<ArrayList<VideoDetail>>> handleLeaveMessages(ResponseResult<LeaveMessageList> result) {
                        // On an unsuccessful response the holder's message list stays as it was
                        // and countCallback is not called, but the chain still goes on to related
                        // videos.
                        if (result.isSuccess()) {

                            detailHolder[0].leaveMessageList = result.result;
                            if (result.result == null) {
                                if (countCallback != null) {
                                    // Example: a successful response with no body reports "0", and
                                    // one whose count is "12" reports "12".
                                    countCallback.onMessage("0");
                                }
                            } else {
                                if (countCallback != null) {
                                    countCallback.onMessage(result.result.count);
                                }
                            }

                        }
                        LogUtil.error(TAG, "Get LeaveMessageList Success");
                        Map<String, String> params = ApiParams.getSignedParams();
                        params.put("id", videoId);
                        params.put("rate", ConfigAccess.getServiceConfig().getVideoRate());
                        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
                        return videoApi.getRelatedVideos(params);
                    }
                })

                .flatMap(new Func1<ResponseResult<ArrayList<VideoDetail>>, Observable<VideoDetail>>() {
                    @Override
                    public Observable<VideoDetail> call(ResponseResult<ArrayList<VideoDetail>> result) {
                        return handleRelationVideos(result);
                    }


                    public Observable<VideoDetail> handleRelationVideos(ResponseResult<ArrayList<VideoDetail>> result) {

                        // The list is always replaced, so the emitted detail has a non-null
                        // relationVideoList even when the response body is null.
                        detailHolder[0].relationVideoList = new ArrayList<VideoDetail>();
                        if (result.result != null) {
                            detailHolder[0].relationVideoList.addAll(result.result);
                        }
                        LogUtil.error(TAG, "Get RelationVideoList Success");
                        // Observable.just emits the merged detail once and completes, so the
                        // subscriber sees one onNext followed by onCompleted.
                        return Observable.just(detailHolder[0]);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    public void getExpressInfo(String vid, Subscriber<ResponseResult<ArrayList<ExpressInfo>>> subscriber) {
        // Unlike the detail calls, no sid is sent with this request.
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("vid", vid);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getTopicApi().getVideoExpressions(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    public void getRelationVideos(String vid, Subscriber<ResponseResult<ArrayList<VideoDetail>>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", vid);
        // The rate is read from the service config on every call.
        params.put("rate", ConfigAccess.getServiceConfig().getVideoRate());
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getTopicApi().getRelatedVideos(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    public void sendEmoji(String vid, String expressId, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", vid);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        // expressId is sent under the emoji key and the video id under id.
        params.put("emoji", expressId);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getTopicApi().sendVideoEmoji(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void reportWatchProgress(String videoId, String viewPercent, String viewTime, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("video_id", videoId);
        params.put("view_percent", viewPercent);
        params.put("view_time", viewTime);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        // The progress report goes to the feed API's createBroadcast endpoint, with video_id,
        // view_percent and view_time passed through as given.
        ApiClient.getInstance().getFeedApi().createBroadcast(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void cancelFavorite(String vid, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("id", vid);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        // Sent to the feed API's deleteBroadcast endpoint with the video id and, when present,
        // sid.
        ApiClient.getInstance().getFeedApi().deleteBroadcast(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void getIngredientsAndSteps(String vid, Subscriber<ResponseResult<IngredientAndMakeStepRoot>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("vid", vid);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        // Same endpoint as the second getFullVideoDetail stage, but here the response goes
        // straight to the subscriber without being merged into a detail.
        ApiClient.getInstance().getTopicApi().getVideoCollection(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

}
