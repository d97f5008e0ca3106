/*
 * Hosts the login flow, showing MobileLoginFragment when the mobile_login extra is true and
 * SocialLoginFragment otherwise, including when the extra is missing. The two static helpers set
 * that extra and start this activity for a result, one from a fragment and one from an activity.
 */
package cn.brasatra.app.content.user.userLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseFragment;

public class LoginActivity extends BaseFMActivity {

    private static final String MOBILE_LOGIN_KEY = "mobile_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean mobileLogin = getIntent().getBooleanExtra(MOBILE_LOGIN_KEY, false);
        if (mobileLogin) {
            showFragment(new MobileLoginFragment());
        } else {
            showFragment(new SocialLoginFragment());
        }
    }

    public static void startForResultFromFragment(BaseFragment fragment, int requesetCode, boolean mobileLogin) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra(MOBILE_LOGIN_KEY, mobileLogin);
        // Starting through the fragment routes the result back to that fragment; it must be
        // attached, since its activity builds the intent.
        fragment.startActivityForResult(intent, requesetCode);
    }


    /**
     * The context must be a FragmentActivity, or the cast below throws ClassCastException.
     */
    public static void startForResultFromActivity(Context context, int requesetCode, boolean mobileLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(MOBILE_LOGIN_KEY, mobileLogin);
        ((FragmentActivity)context).startActivityForResult(intent, requesetCode);
    }
}
