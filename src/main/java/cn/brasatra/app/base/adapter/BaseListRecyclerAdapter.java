/*
 * RecyclerView adapter base that keeps its rows in a list and binds each row by passing the item
 * at its position to the row's holder. Subclasses create the holders. addItems appends, setItems
 * replaces and clearItems empties, and each one is followed by a full refresh.
 */
package cn.brasatra.app.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;

import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public abstract class BaseListRecyclerAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected ArrayList<E> items = new ArrayList<>();
    protected Context context;
    protected ViewHolderListener viewHolder;

    protected LayoutInflater inflater;

    public BaseListRecyclerAdapter(Context cxt, ViewHolderListener holder) {
        context = cxt;
        viewHolder = holder;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Every holder a subclass creates must extend BaseViewHolder, or this cast throws.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(ArrayList<E> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        // The refresh runs even when list is null or empty, which setItems relies on to show the
        // cleared list.
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<E> list) {
        items.clear();
        addItems(list);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
