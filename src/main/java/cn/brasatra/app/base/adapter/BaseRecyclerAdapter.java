/*
 * RecyclerView adapter base that only stores the context and holder listener and makes a
 * LayoutInflater from that context; item storage and binding are left to subclasses.
 */
package cn.brasatra.app.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected Context context;
    protected ViewHolderListener viewHolder;

    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context cxt, ViewHolderListener holder) {
        context = cxt;
        viewHolder = holder;

        inflater = LayoutInflater.from(context);
    }
}
