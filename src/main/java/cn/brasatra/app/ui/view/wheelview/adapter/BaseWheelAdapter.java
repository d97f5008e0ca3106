/*
 * Holds a wheel's data list and leaves building each row's view to subclasses, with getItemView
 * making that protected method callable from the wheel.
 */
package cn.brasatra.app.ui.view.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮数据适配器：子类按位置给出每一项的视图
 */
public abstract class BaseWheelAdapter<T> {

    protected List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        // The given list is kept, not copied; null becomes an empty list, so getCount returns 0.
        items = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    protected abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * WheelView 经由此处取得视图（子类的 getView 是 protected）
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
