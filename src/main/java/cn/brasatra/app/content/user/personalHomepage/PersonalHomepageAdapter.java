/*
 * Feeds the two tabs of the personal page. Tab titles come from the tabs list, and pages come from
 * getItem, which builds a fresh scan-list or favorites fragment on each call. getItemPosition
 * makes both fragment types report POSITION_NONE, so a data-set refresh rebuilds the pages.
 */
package cn.brasatra.app.content.user.personalHomepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.brasatra.app.content.user.userFavoriteList.UserFavoriteListFragment;
import cn.brasatra.app.content.user.userScanList.UserScanListFragment;

import java.util.ArrayList;

/**
 * file description：个人页面Tab下的Fragment的适配器
 */
public class PersonalHomepageAdapter extends FragmentPagerAdapter {

    /**
     * Its size sets getCount. Any extra entry would get a favorites page, because getItem returns
     * one for every position other than 0.
     */
    private ArrayList<TabItem> tabs = new ArrayList<>();

    public PersonalHomepageAdapter(FragmentManager fm) {
        super(fm);
        initTabs();
    }

    /**
     * Tab order must match getItem(int): index 0 is the scan list and index 1 is favorites.
     */
    private void initTabs() {
        tabs.add(new TabItem("浏览"));
        tabs.add(new TabItem("收藏"));
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new UserScanListFragment();
        } else {
            return new UserFavoriteListFragment();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    //刷新适配器时会调用这个方法，如果返回的值是POSITION_NONE(-2), 所有的View将被移除
    @Override
    public int getItemPosition(Object object) {
        // Compares exact class names, so a subclass of either fragment falls through to the
        // default result.
        if (object.getClass().getName().equals(UserScanListFragment.class.getName())
                || object.getClass().getName().equals(UserFavoriteListFragment.class.getName())) {
            return -2;
        }

        return super.getItemPosition(object);
    }

    public static class TabItem {
        public String title;

        public TabItem(String title) {
            this.title = title;
        }
    }

}
