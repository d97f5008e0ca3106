/*
 * Chooses between the mobile-number login fragment and the social login fragment from a boolean
 * extra. When the extra is absent it defaults to social. Both start overloads launch for a result.
 */
package cn.brasatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.fragment.MobileLoginFragment;
import cn.brasatra.app.fragment.SocialLoginFragment;

public class LoginActivity extends BaseFMActivity {

    private static final String EXTRA_MOBILE_LOGIN = "mobile_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_MOBILE_LOGIN, false)) {
            showFragment(new MobileLoginFragment());
        } else {
            showFragment(new SocialLoginFragment());
        }
    }

    /**
     * The result returns to the fragment; the Intent is built from fragment.r().
     */
    public static void start(BaseFragment fragment, int requestCode, boolean mobile) {
        Intent intent = new Intent(fragment.r(), LoginActivity.class);
        intent.putExtra(EXTRA_MOBILE_LOGIN, mobile);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Requires a FragmentActivity context, which is broader than the AppBaseActivity cast the
     * other managers use.
     */
    public static void start(Context context, int requestCode, boolean mobile) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_MOBILE_LOGIN, mobile);
        ((FragmentActivity) context).startActivityForResult(intent, requestCode);
    }

}
