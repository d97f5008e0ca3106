/*
 * BaseAdapter base that only holds the context and holder listener; every adapter method is left
 * to subclasses.
 */
package cn.brasatra.app.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

public abstract class ContextAdapter extends BaseAdapter {

    protected Context context;
    protected ViewHolderListener viewHolder;

    public ContextAdapter(Context cxt, ViewHolderListener holder) {
        context = cxt;
        viewHolder = holder;
    }
}
