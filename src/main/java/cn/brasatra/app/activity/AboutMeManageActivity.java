/*
 * Shows one of the personal-area screens in the shared fragment container, chosen by an integer
 * type code carried in the launch intent. Both static start methods write that code into the
 * intent and launch for a result, one from an activity context and one from a fragment. onCreate
 * reads the code back, and showFragment(int) maps it to a new fragment instance. The code is only
 * turned into a fragment on a fresh launch, so a recreated activity makes no new fragment here.
 */
package cn.brasatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.fragment.my.AboutFragment;
import cn.brasatra.app.fragment.my.MyFavoriteFragment;
import cn.brasatra.app.fragment.my.MyHistoryFragment;
import cn.brasatra.app.fragment.my.MyPreferenceFragment;
import cn.brasatra.app.fragment.my.MySettingFragment;
import cn.brasatra.app.fragment.my.MyUpdateFragment;
import cn.brasatra.app.fragment.my.ShoppingListFragment;
import cn.brasatra.app.fragment.my.SuggestionFragment;

public class AboutMeManageActivity extends BaseFMActivity {

    /**
     * Type codes 101 to 108 are the values start accepts and showFragment(int) switches on; each
     * code maps to exactly one fragment class.
     */
    public static final int TYPE_FAVORITE = 101;
    public static final int TYPE_HISTORY = 102;
    public static final int TYPE_SHOPPING_LIST = 103;
    public static final int TYPE_PREFERENCE = 104;
    public static final int TYPE_ABOUT = 105;
    public static final int TYPE_SETTING = 106;
    public static final int TYPE_SUGGESTION = 107;
    public static final int TYPE_UPDATE = 108;

    /**
     * Intent extra key shared by both start overloads and onCreate.
     */
    private static final String EXTRA_FRAGMENT_TYPE = "fragment_type";

    private int fragmentType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to TYPE_SUGGESTION (107), so a launch with no type opens the
        // suggestion screen.
        fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT_TYPE, TYPE_SUGGESTION);
        // Runs only on a fresh launch; when savedInstanceState is non-null no fragment is created
        // here, and the state passed to super.onCreate is left alone.
        if (savedInstanceState == null) {
            showFragment(fragmentType);
        }
    }

    /**
     * The cast requires context to be an AppBaseActivity, or it throws ClassCastException; the
     * result returns to that activity under requestCode.
     */
    public static void start(Context context, int requestCode, int fragmentType) {
        Intent intent = new Intent(context, AboutMeManageActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        ((AppBaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * In this variant the result is delivered to the fragment, and the Intent is built from
     * fragment.r().
     */
    public static void start(BaseFragment fragment, int requestCode, int fragmentType) {
        Intent intent = new Intent(fragment.r(), AboutMeManageActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_TYPE, fragmentType);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void showFragment(int fragmentType){
        // A code outside 101..108 matches no case, so nothing is added and the container stays
        // empty.
        switch (fragmentType){
            case TYPE_FAVORITE:
                showFragment(new MyFavoriteFragment());
                break;
            case TYPE_HISTORY:
                showFragment(new MyHistoryFragment());
                break;
            case TYPE_SHOPPING_LIST:
                showFragment(new ShoppingListFragment());
                break;
            case TYPE_PREFERENCE:
                showFragment(new MyPreferenceFragment());
                break;
            case TYPE_ABOUT:
                showFragment(new AboutFragment());
                break;
            case TYPE_SETTING:
                showFragment(new MySettingFragment());
                break;
            case TYPE_SUGGESTION:
                showFragment(new SuggestionFragment());
                break;
            case TYPE_UPDATE:
                showFragment(new MyUpdateFragment());
                break;
        }
    }

}
