package cn.brasatra.app.content.favorite;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the share record to the server (/share/create), signed like the other requests.
 */
public class FavoriteServiceImpl implements FavoriteService {
    @Override
    public void add(String type, String id, Subscriber<ResponseResult> callback) {
        final Map<String, String> params = ApiParams.getSignedParams();
        params.put("type", type);
        params.put("foreign_id", id);
        String sid = ConfigAccess.getUserConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));

        ApiClient.getInstance().getShareApi().createShare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
