/*
 * Shows either the question list or one question's detail. Which one depends on whether a question
 * ID arrives, either as the id query parameter of a data URI or as an intent extra.
 */
package cn.brasatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brasatra.app.fragment.ask.AskDetailFragment;
import cn.brasatra.app.fragment.ask.AskListFragment;
import cn.brasatra.app.util.LogUtil;

/**
 * 提问的FragmentManage所在地
 */
public class AskManageActivity extends BaseFMActivity {

    private static final String TAG = LogUtil.makeLogTag(AskManageActivity.class);

    private static final String EXTRA_ASK_ID = "askId";

    private String askId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // When a data URI is present it wins, and the EXTRA_ASK_ID extra is not read at all.
        if (uri != null) {//从Uri中读取提问ID
            askId = uri.getQueryParameter("id");
        } else {
            //正常流程提问ID
            askId = getIntent().getStringExtra(EXTRA_ASK_ID);
        }

        // On recreation no fragment is rebuilt, even though askId has just been read again.
        if (savedInstanceState != null) return;
        // A null or empty ID, such as a URI without an id parameter, falls back to the list.
        if (TextUtils.isEmpty(askId)) {
            showFragment(new AskListFragment());
        } else {
            showFragment(AskDetailFragment.newInstance(askId));
        }
    }

    /**
     * 通过ASKID 来启动AskManageActivity
     */
    public static void start(Context context, int requestCode, String askId) {
        // Passing null or "" as askId opens the list screen. context must be an AppBaseActivity,
        // or the cast throws.
        Intent intent = new Intent(context, AskManageActivity.class);
        intent.putExtra(EXTRA_ASK_ID, askId);
        ((AppBaseActivity) context).startActivityForResult(intent, requestCode);
    }
}
