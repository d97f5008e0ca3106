/*
 * Small replacement for RecyclingPagerAdapter (cn.trinea.android.view.autoscrollviewpager, not
 * served by any registry): a PagerAdapter whose pages come from getView(position, convertView,
 * container), as with a ListAdapter; views of destroyed pages are kept and handed back as
 * convertView.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final List<View> scrap = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
