package cn.brasatra.app.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fragment返回键操作
 */
public class FragmentBackUtils {

    /**
     * 处理返回操作
     */
    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> list = fragmentManager.getFragments();
        if (list != null) {
            // The list is walked from the end, so later entries get the back press before earlier
            // ones.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (canHandleBackPress(list.get(i))) {
                    return true;
                }
            }
            // If no child handles the press and the back stack is not empty, it is popped and the press counts
            // as handled. A null list returns false.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return true;
            }
        }
        return false;
    }

    /**
     * Fragment处理返回
     */
    public static boolean handleFragmentBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    /**
     * Activity 处理返回
     */
    public static boolean handleActivityBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }


    /**
     * A child qualifies only if it is visible, has the user-visible hint and implements BackPressHandler.
     * BaseFragment's isBackHandled then recurses into that child's own children.
     */
    public static boolean canHandleBackPress(Fragment fragment) {
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && (fragment instanceof BackPressHandler)
                && ((BackPressHandler) fragment).isBackHandled();
    }
}
