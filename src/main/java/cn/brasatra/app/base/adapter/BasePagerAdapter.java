/*
 * PagerAdapter base whose page objects are the views themselves and whose items are kept in a
 * list. Pages are rebuilt after each data change. notifyDataSetChanged sets a countdown of
 * POSITION_NONE answers, and finishUpdate records how many page views the container holds.
 * getItemPosition spends the countdown so that pages already shown are dropped and instantiated
 * again.
 */
package cn.brasatra.app.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected ViewHolderListener viewHolder;

    protected ArrayList<T> items = new ArrayList<>();

    public BasePagerAdapter(Context cxt, ViewHolderListener holder) {
        context = cxt;
        viewHolder = holder;
    }

    public BasePagerAdapter(Context cxt, ViewHolderListener holder, ArrayList<T> data) {
        context = cxt;
        viewHolder = holder;
        items = data;
    }

    public void addItems(ArrayList<T> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<T> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including any position on an empty list, return null instead of
     * throwing.
     */
    public T getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity, so a subclass's instantiateItem must return the very view
        // it added to the container.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Takes the larger of the item count and the live page count so every attached page gets
        // POSITION_NONE; with 2 items left and 3 live pages the countdown is 3, covering the page
        // whose item is gone.
        pendingNoneCount = Math.max(getCount(), livePageCount);
        super.notifyDataSetChanged();
    }

    private int pendingNoneCount = 0;

    // Number of pages held by the container after its last update.
    private int livePageCount = 0;

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // The child count after each update sizes the next countdown to the pages currently
        // attached.
        livePageCount = container.getChildCount();
    }

    // 数据刷新后，已有页面依次返回 POSITION_NONE，使其被重新创建
    @Override
    public int getItemPosition(Object object) {
        if (pendingNoneCount > 0) {
            --pendingNoneCount;
            return POSITION_NONE;
        }
        // Once the countdown reaches zero, pages fall back to the default answer and keep their
        // place.
        return super.getItemPosition(object);
    } }
