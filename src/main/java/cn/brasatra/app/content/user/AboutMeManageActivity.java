/*
 * Single activity that hosts one of several account and content screens, picked by an int extra in
 * its launch Intent. The static start methods write that extra and launch the activity for a
 * result, from either an activity or a fragment. onCreate reads the extra back, and the private
 * showFragment maps it to a new fragment instance passed to the base class's showFragment. Results
 * delivered to this activity are forwarded to AppUtil.onActivityResult after the base handling.
 */
package cn.brasatra.app.content.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.randeejia.modifyuseravtar.AppUtil;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.content.feedback.SuggestionFragment;
import cn.brasatra.app.content.fondtag.FondTagListFragment;
import cn.brasatra.app.content.notice.NoticeListFragment;
import cn.brasatra.app.content.shop.ShopFragment;
import cn.brasatra.app.content.user.modifyUser.UpdateUserInfoFragment;
import cn.brasatra.app.content.user.personalHomepage.PersonalHomepageFragment;
import cn.brasatra.app.content.user.userLogoutAndSetting.MySettingFragment;
import cn.brasatra.app.ui.fragment.my.AboutFragment;

public class AboutMeManageActivity extends BaseFMActivity {


    /**
     * Intent key written by both start methods and read in onCreate; its value should be one of
     * the TYPE_ constants below.
     */
    private static final String EXTRA_FRAGMENT_TYPE = "fragment_type";



    public static final int TYPE_NOTICE = 101;

    public static final int TYPE_SHOP = 103;
    public static final int TYPE_FOND_TAG = 104;
    public static final int TYPE_ABOUT = 105;
    public static final int TYPE_SETTING = 106;
    public static final int TYPE_SUGGESTION = 107;
    public static final int TYPE_USER_INFO = 108;
    public static final int TYPE_HOMEPAGE = 109;




    private int fragmentType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra in the Intent, the suggestion screen is shown.
        fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT_TYPE,TYPE_SUGGESTION);
        // When recreated from saved state, Android restores the fragments already attached, so
        // adding another one is skipped here.
        if (savedInstanceState == null) {
            showFragment(fragmentType);
        }
    }

    /**
     * context must be a BaseActivity, because it is cast in order to launch for a result; any
     * other Context throws ClassCastException.
     */
    public static void start(Context context, int requestCode, int fragmentType) {
        Intent intent = new Intent(context, AboutMeManageActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Launching through the fragment sends the result back to that fragment's onActivityResult
     * rather than only to its activity.
     */
    public static void start(BaseFragment fragment, int requestCode, int fragmentType) {
        Intent intent = new Intent(fragment.getActivity(), AboutMeManageActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void showFragment(int showType) {
        // A type with no matching case adds no fragment at all.
        switch (showType) {
            case TYPE_SUGGESTION:
                showFragment(new SuggestionFragment());
                break;
            case TYPE_SETTING:
                showFragment(new MySettingFragment());
                break;
            case TYPE_ABOUT:
            showFragment(new AboutFragment());
            break;
            case TYPE_NOTICE:
                showFragment(new NoticeListFragment());
                break;
            case TYPE_SHOP:
                showFragment(new ShopFragment());
                break;
            case TYPE_USER_INFO:
                showFragment(new UpdateUserInfoFragment());
                break;
            case TYPE_FOND_TAG:
                showFragment(new FondTagListFragment());
                break;
            case TYPE_HOMEPAGE:
                showFragment(new PersonalHomepageFragment());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.onActivityResult(this, requestCode, resultCode, data);
    }
}
