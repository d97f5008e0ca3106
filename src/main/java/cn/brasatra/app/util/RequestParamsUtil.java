/*
 * Builds the parameters for device registration: the common signed parameters plus a "sign" value.
 */
package cn.brasatra.app.util;

import android.content.Context;

import cn.brasatra.app.net.ApiParams;

import java.util.Map;

public class RequestParamsUtil {

    /**
     * 设备注册用的参数：公共参数，并已加上 sign
     */
    public static Map<String, String> buildParams(Context context) {
        Map<String, String> params = ApiParams.getSignedParams();
        // The signature is computed over the map before "sign" is added, so "sign" itself is not
        // part of its input.
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return params;
    }
}
