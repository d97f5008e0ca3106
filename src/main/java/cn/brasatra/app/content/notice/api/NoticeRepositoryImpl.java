package cn.brasatra.app.content.notice.api;

import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.f.c;
import rx.i;

/**
 * Every method builds a fresh signed parameter map for each request.
 */
public class NoticeRepositoryImpl implements NoticeRepository {
    @Override
    public void loadNoticeGroups(String sid, i<ResponseResult<ArrayList<NoticeGroupDetail>>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        // The signature is computed over the map as it stands here. A parameter added after this
        // line would not be covered by it.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getRecipeApi().getNoticeGroups(params).d(c.c()).a(rx.a.b.a.a()).b(subscriber);
    }

    @Override
    public void readNotice(String sid, String id, String utype, i<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("id", id);
        params.put("utype", utype);
        // sign is put last so the signature covers sid, id and utype.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getRecipeApi().readNotice(params).d(c.c()).a(rx.a.b.a.a()).b(subscriber);
    }

    @Override
    public void markAllRead(String sid, i<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ApiClient.getInstance().getRecipeApi().markAllRead(params).d(c.c()).a(rx.a.b.a.a()).b(subscriber);
    }
}
