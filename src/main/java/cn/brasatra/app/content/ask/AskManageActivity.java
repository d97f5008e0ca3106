/*
 * Opens the question-and-answer screens in one activity by choosing a fragment from the launch
 * intent. A deep-link URI always leads to the detail page, using its "id" query parameter.
 * Otherwise the id, title and page type come from the extras that the static launch helpers write.
 * The fragment is added only on first creation, not when the activity is recreated.
 */
package cn.brasatra.app.content.ask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.content.ask.askDetail.AskDetailFragment;
import cn.brasatra.app.content.ask.askList.AskListFragment;
import cn.brasatra.app.content.ask.askPeriodicalList.AskPeriodicalFragment;
import cn.brasatra.app.util.LogUtil;

/**
 * 问答页面管理：根据页面类型显示对应的 Fragment
 */
public class AskManageActivity extends BaseFMActivity {

    private static final String TAG2 = LogUtil.tagFor(AskManageActivity.class);

    /**
     * Extra keys that launchWithExtras writes and onCreate reads; both sides must use the same
     * keys or the values arrive as null.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PAGE_TYPE = "mPageType";

    private String askId;

    private String title;

    private String pageType;

    /**
     * Page-type values compared in onCreate to pick the fragment.
     */
    public static final String PAGE_LIST = "askList";

    public static final String PAGE_PERIODICAL_LIST = "askPeriodicalList";

    public static final String PAGE_DETAIL = "askDetail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A URI in the intent means a link started the activity, so extras are ignored and the
        // title stays null.
        Uri data = getIntent().getData();
        if (data != null) {
            askId = data.getQueryParameter(EXTRA_ID);
            pageType = PAGE_DETAIL;
        } else {
            askId = getIntent().getStringExtra(EXTRA_ID);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            pageType = getIntent().getStringExtra(EXTRA_PAGE_TYPE);
        }

        // The fields are still read above, but on recreation the fragment manager restores the
        // earlier fragment, so adding another would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        // A null or unknown page type matches no branch, and no fragment is shown.
        if (TextUtils.equals(PAGE_PERIODICAL_LIST, pageType)) {
            showFragment(AskPeriodicalFragment.newInstance());
        } else if (TextUtils.equals(PAGE_DETAIL, pageType)) {
            showFragment(AskDetailFragment.newInstance(askId));
        } else if (TextUtils.equals(PAGE_LIST, pageType)) {
            showFragment(AskListFragment.newInstance(askId, title));
        }
    }


    /**
     * The context must be a BaseActivity because it is cast before startActivityForResult; any
     * other Context, such as an application context, throws ClassCastException.
     */
    private static void launchWithExtras(
            Context context, int requestCode, String id, String title, String pageType) {
        Intent intent = new Intent(context, AskManageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the detail page for one id; the title is sent as an empty string because the detail
     * fragment only takes the id.
     */
    public static void launchDetail(Context context, int requestCode, String id) {
        launchWithExtras(context, requestCode, id, "", PAGE_DETAIL);
    }

    /**
     * Opens the list page, passing both id and title to the list fragment.
     */
    public static void launchList(Context context, int requestCode, String id, String title) {
        launchWithExtras(context, requestCode, id, title, PAGE_LIST);
    }

    /**
     * Opens the periodical list, which needs no id or title, so both are sent empty.
     */
    public static void launchPeriodicalList(Context context, int requestCode) {
        launchWithExtras(context, requestCode, "", "", PAGE_PERIODICAL_LIST);
    }

}
