/*
 * Login entry activity that shows either the phone login or the social login fragment, chosen by a
 * boolean extra that the two start methods set before launching it for a result.
 */
package cn.brasatra.app.content.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.content.user.userLogin.PhoneLoginFragment;
import cn.brasatra.app.content.user.userLogin.SocialLoginFragment;

public class LoginActivity extends BaseFMActivity {

    private static final String EXTRA_MOBILE_LOGIN = "mobile_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early on recreation leaves the fragments Android restored in place instead of
        // adding a second one on top.
        if (savedInstanceState != null) {
            return;
        }
        // Without the extra, the social login screen is the default.
        boolean showMobile = getIntent().getBooleanExtra(EXTRA_MOBILE_LOGIN, false);
        if (showMobile) {
            showFragment(new PhoneLoginFragment());
        } else {
            showFragment(new SocialLoginFragment());
        }
    }

    public static void start(BaseFragment fragment, int requestCode, boolean showMobile) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra(EXTRA_MOBILE_LOGIN, showMobile);
        fragment.startActivityForResult(intent, requestCode);
    }
    /**
     * context must be a FragmentActivity, as it is cast in order to launch for a result; any other
     * Context throws ClassCastException.
     */
    public static void start(Context context, int requestCode, boolean showMobile) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_MOBILE_LOGIN, showMobile);
        ((FragmentActivity) context).startActivityForResult(intent, requestCode);
    }
}
