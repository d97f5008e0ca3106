/*
 * Opens a tag screen with a tag and a type passed as intent extras; onCreate only stores both
 * values and adds no fragment itself.
 */
package cn.brasatra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.util.LogUtil;

public class TagManageActivity extends BaseFMActivity {

    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_TYPE = "type";
    private static final String TAG4 = LogUtil.tagFor(TagManageActivity.class);
    private String tag = "";
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        tag = getIntent().getStringExtra(EXTRA_TAG);
        type = getIntent().getStringExtra(EXTRA_TYPE);
    }

    /**
     * The context must be a BaseActivity or the cast throws, and the result returns to that
     * activity under requestCode.
     */
    public static void start(Context context, int requestCode, String tag, String type) {
        Intent intent = new Intent(context, TagManageActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_TYPE, type);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }
}
