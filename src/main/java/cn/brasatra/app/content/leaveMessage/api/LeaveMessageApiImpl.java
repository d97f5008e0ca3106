/*
 * Sends message-board requests through ApiClient's user API. Each method starts from ApiParams'
 * base parameter map, adds the session id from the user config and its own fields, signs the whole
 * map with CryptoUtil and stores the result as sign. Requests run on RxJava's io scheduler, and
 * results reach the subscriber on the Android main thread.
 */
package cn.brasatra.app.content.leaveMessage.api;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.Base64Util;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class LeaveMessageApiImpl implements LeaveMessageApi {

    //每次加载条数
    public static final int BATCH_SIZE = 5;

    @Override
    public void loadMessages(String cid, String page, String offset, String type, Subscriber<ResponseResult<LeaveMessageList>> listener) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        params.put("type", type);
        params.put("cid", cid);
        params.put("offset", offset);
        params.put("page", page);
        // The batch size is sent as text, so each page request asks for five messages.
        params.put("batch", String.valueOf(BATCH_SIZE));
        // The signature is computed only after every other field is in the map; a field put in
        // after this point would be sent outside the signature.
        String sign = CryptoUtil.buildSignature(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        // Subscriber callbacks run on the main thread, so they may update views directly.
        ApiClient.getInstance().getUserApi().getLeaveMessageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void likeMessage(String lid, String key, String cid, String type, Subscriber<ResponseResult> listener) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        params.put("lid", lid);
        params.put("key", key);
        params.put("cid", cid);
        params.put("type", type);
        String sign = CryptoUtil.buildSignature(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        ApiClient.getInstance().getUserApi().upLeaveMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void postMessage(String cid, String content, String type, Subscriber<ResponseResult> listener) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        params.put("cid", cid);
        params.put("type", type);
        // Content is Base64-encoded before signing, so the signature covers the encoded text.
        // content must be non-null, or getBytes throws NullPointerException.
        String base64Content = Base64Util.encode(content.getBytes());
        params.put("content", base64Content);
        String sign = CryptoUtil.buildSignature(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        ApiClient.getInstance().getUserApi().addLeaveMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
