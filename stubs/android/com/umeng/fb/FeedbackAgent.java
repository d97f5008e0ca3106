// Stand-in for the Umeng feedback SDK (not served by any registry): accepts the calls, syncs nothing and opens no screen.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
    }
}
