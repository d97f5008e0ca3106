// Stand-in for the Baidu mobile statistics SDK (not served by any registry): accepts the calls, sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
