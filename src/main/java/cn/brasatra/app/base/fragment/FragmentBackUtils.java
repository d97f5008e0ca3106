package cn.brasatra.app.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.ag;

import java.util.List;

/**
 * Fragment返回键操作
 */
public class FragmentBackUtils {

    /**
     * 处理返回操作
     */
    public static boolean handleBackPress(ag fragmentManager) {
        List<Fragment> list = fragmentManager.g();
        if (list != null) {
            // The list is walked from the end, so later entries get the back press before earlier
            // ones.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (canHandleBackPress(list.get(i))) {
                    return true;
                }
            }
            // If no child handles the press and f() is above zero, d() runs and the press counts
            // as handled. A null list returns false.
            if (fragmentManager.f() > 0) {
                fragmentManager.d();
                return true;
            }
        }
        return false;
    }

    /**
     * Fragment处理返回
     */
    public static boolean handleFragmentBackPress(Fragment fragment) {
        return handleBackPress(fragment.v());
    }

    /**
     * Activity 处理返回
     */
    public static boolean handleActivityBackPress(ac activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }


    /**
     * A child qualifies only if it passes C() and H() and implements BackPressHandler.
     * BaseFragment's isBackHandled then recurses into that child's own children.
     */
    public static boolean canHandleBackPress(Fragment fragment) {
        return fragment != null
                && fragment.C()
                && fragment.H()
                && (fragment instanceof BackPressHandler)
                && ((BackPressHandler) fragment).isBackHandled();
    }
}
