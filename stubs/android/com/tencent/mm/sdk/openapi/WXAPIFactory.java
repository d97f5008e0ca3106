// Stand-in for the WeChat SDK's API factory (the old libammsdk, not served by any registry): hands out
// an API handle registered for an app id; the handle does nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
        };
    }
}
