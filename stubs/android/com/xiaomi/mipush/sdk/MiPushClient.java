// Stand-in for the Xiaomi push SDK (not served by any registry): accepts the registrations, registers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
