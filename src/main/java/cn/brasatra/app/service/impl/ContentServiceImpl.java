/*
 * Reports favourites and shares for a piece of content, with both calls using one shared parameter
 * builder. buildParams puts in the type, the content id under foreign_id, and the stored session
 * id when there is one, then signs the map. addFavorite sends the result to the comment API's
 * createFavourite, and getContent sends it to the share API's createShare. Both calls run on the
 * IO scheduler and deliver on the main thread.
 */
package cn.brasatra.app.service.impl;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.service.ContentService;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContentServiceImpl implements ContentService {

    @Override
    public Observable<ResponseResult> addFavorite(String type, String id) {
        return ApiClient.getInstance().getCommentApi().createFavourite(buildParams(type, id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分享后上报
     */
    @Override
    public Observable<ResponseResult> getContent(String type, String id) {
        return ApiClient.getInstance().getShareApi().createShare(buildParams(type, id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Map<String, String> buildParams(String type, String id) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("type", type);
        params.put("foreign_id", id);
        // The session id is read from the user config on each call rather than kept in this class.
        String sid = ConfigAccess.getUserConfig().getSid();
        // With no stored sid the key is left out rather than sent empty. Because it is added
        // before signing, a present sid is covered by sign.
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return params;
    }
}
