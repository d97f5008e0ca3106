/*
 * Hosts one of several personal-area screens, chosen by an integer type code carried in the
 * launching intent. Callers use start from an activity or startFromFragment from a fragment, and
 * both store the code under the same extra key. onCreate reads that code back and hands it to
 * showFragment, which adds the matching fragment to the inherited container. Results that come
 * back to this activity go first to the base class and then to AppUtil.onActivityResult.
 */
package cn.brasatra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.aa;

import cn.randeejia.modifyuseravtar.AppUtil;
import cn.brasatra.app.content.fondtag.FondTagListFragment;
import cn.brasatra.app.content.user.modifyUser.UpdateUserInfoFragment;
import cn.brasatra.app.content.user.userLogoutAndSetting.MySettingFragment;
import cn.brasatra.app.ui.fragment.BaseFragment;
import cn.brasatra.app.ui.fragment.my.AboutFragment;
import cn.brasatra.app.ui.fragment.my.AccountFragment;
import cn.brasatra.app.ui.fragment.my.CacheFragment;
import cn.brasatra.app.ui.fragment.my.MessageFragment;
import cn.brasatra.app.ui.fragment.my.PrivacyFragment;
import cn.brasatra.app.ui.fragment.my.SuggestionFragment;

public class AboutMeManageActivity extends BaseFMActivity {

    /**
     * Intent extra key shared by both launch helpers and onCreate; changing it on one side alone
     * breaks the lookup.
     */
    private static final String EXTRA_FRAGMENT_TYPE = "fragment_type";
    private int fragmentType;

    /**
     * Type codes 101 to 109 select the hosted fragment, and each one needs a matching case in
     * showFragment to show anything.
     */
    public static final int TYPE_ACCOUNT = 101;
    public static final int TYPE_MESSAGE = 102;
    public static final int TYPE_PRIVACY = 103;
    public static final int TYPE_FOND_TAG = 104;
    public static final int TYPE_ABOUT = 105;
    public static final int TYPE_SETTING = 106;
    public static final int TYPE_SUGGESTION = 107;
    public static final int TYPE_USER_INFO = 108;
    public static final int TYPE_CACHE = 109;


    @Override
    protected void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to TYPE_SUGGESTION, so an intent without the code opens the
        // suggestion screen.
        fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT_TYPE, TYPE_SUGGESTION);
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(fragmentType);
        }
    }


    /**
     * The context must be a BaseActivity or the cast throws ClassCastException; the result comes
     * back to that activity under requestCode.
     */
    public static void start(Context context, int requestCode, int fragmentType) {
        Intent intent = new Intent(context, AboutMeManageActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    public static void startFromFragment(BaseFragment fragment, int requestCode, int fragmentType) {
        Intent intentAbout = new Intent(fragment.r(), AboutMeManageActivity.class);
        intentAbout.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        fragment.a(intentAbout, requestCode);
    }

    /**
     * A code with no case adds nothing and leaves the container empty, for example 110.
     */
    private void showFragment(int fragmentType) {
        switch (fragmentType) {
            case TYPE_ABOUT:
                addFragment(new AboutFragment());
                break;
            case TYPE_ACCOUNT:
                addFragment(new AccountFragment());
                break;
            case TYPE_SUGGESTION:
                addFragment(new SuggestionFragment());
                break;
            case TYPE_MESSAGE:
                addFragment(new MessageFragment());
                break;
            case TYPE_PRIVACY:
                addFragment(new PrivacyFragment());
                break;
            case TYPE_USER_INFO:
                addFragment(new UpdateUserInfoFragment());
                break;
            case TYPE_FOND_TAG:
                addFragment(new FondTagListFragment());
                break;
            case TYPE_SETTING:
                addFragment(new MySettingFragment());
                break;
            case TYPE_CACHE:
                addFragment(new CacheFragment());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.onActivityResult(this, requestCode, resultCode, data);
    }

}
