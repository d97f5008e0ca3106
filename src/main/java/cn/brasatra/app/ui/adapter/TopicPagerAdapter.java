/*
 * Gives a ViewPager one TopicDetailFragment per TopicCategory, built from the category id and the
 * shared reset listener, with the category title as the tab text. setCategories replaces the list
 * and notifies the pager, so the count and titles are read again.
 */
package cn.brasatra.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.brasatra.app.fragment.topic.HomeFragment;
import cn.brasatra.app.fragment.topic.TopicDetailFragment;
import cn.brasatra.app.model.topic.TopicCategory;

import java.util.ArrayList;

/**
 * 专题分类的页面：每个分类一页，页面刷新时通过 TabResetListener 清除该分类的更新提示
 */
public class TopicPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TopicCategory> categories = new ArrayList<>();
    private HomeFragment.TabResetListener resetListener;

    public TopicPagerAdapter(FragmentManager fm, HomeFragment.TabResetListener resetListener) {
        super(fm);
        this.resetListener = resetListener;
    }

    public void setCategories(ArrayList<TopicCategory> categories) {
        // The caller's list is kept, not copied, so later changes to it show up in getCount after
        // the next notify.
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return TopicDetailFragment.newInstance(categories.get(position).id, resetListener);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).title;
    }
}
