/*
 * Hosts the topic content list for one id, which comes either from a launching URI's query string
 * or from intent extras. When the activity is started from a URI, only the id is read, so title
 * and pageType stay null. The fragment is added only on a fresh create, because after recreation
 * the fragment manager restores the one already shown.
 */
package cn.brasatra.app.content.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.content.home.topic.topicContentList.TopicContentListFragment;
import cn.brasatra.app.util.LogUtil;

public class HomeManageActivity extends BaseFMActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_PAGE_TYPE = "mPageType";
    private static final String LOG_TAG = LogUtil.tagFor(HomeManageActivity.class);
    public static final String TOPIC_LIST = "TopicList";
    private String pageType;
    private String title;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            id = uri.getQueryParameter(EXTRA_ID);
        } else {
            id = getIntent().getStringExtra(EXTRA_ID);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            pageType = getIntent().getStringExtra(EXTRA_PAGE_TYPE);
        }

        if (savedInstanceState == null) {
            showFragment(TopicContentListFragment.newInstance(id, title));
        }
    }

    /**
     * context must be a BaseActivity, because the launch goes through its startActivityForResult
     * with the given requestCode. Only the id and title extras are set.
     */
    public static void start(Context context, int requestCode, String id, String title) {
        Intent intent = new Intent(context, HomeManageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

}
