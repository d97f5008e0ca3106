/*
 * Hosts the search screen. onCreate shows SearchFragment on a fresh start, and start opens this
 * activity for a result from a calling activity.
 */
package cn.brasatra.app.content.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.content.search.searchMainPage.SearchFragment;
import cn.brasatra.app.util.LogUtil;

public class SearchManageActivity extends BaseFMActivity {

    private static final String TAG = LogUtil.tagFor(SearchManageActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(new SearchFragment());
        }
    }

    /**
     * @param context       上下文对象
     * @param requestCode   跳转标识
     */
    public static void start(Context context, int requestCode) {
        // context must be a BaseActivity. Any other Context fails the cast on the next line with
        // ClassCastException.
        Intent intent = new Intent(context, SearchManageActivity.class);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }
}
