/*
 * RecyclerView adapter that shows a list of strings with one of them marked as selected. setItems
 * replaces the whole list and setSelected changes the marked value; both trigger a full refresh.
 * Each bound row receives its text together with the current selection, and the holder works out
 * from these whether it is the chosen one.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.viewholder.DictRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class DictAdapter extends BaseRecyclerAdapter {
    private ArrayList<String> items = new ArrayList<>();;

    /**
     * Passed to every row along with its text; null until setSelected is called.
     */
    private String selected;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from createDictHolder, which onCreateViewHolder
        // returns for all view types.
        bindDictHolder((DictRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDictHolder(parent, viewType);
    }

    public DictAdapter(Context context, ViewHolderListener viewHolder) {
        super(context, viewHolder);
    }

    /**
     * Clears and refills the one list instance in place; an empty array leaves the adapter with no
     * rows.
     */
    public void setItems(String[] items) {
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(Arrays.asList(items));

        notifyDataSetChanged();
    }

    public void setSelected(String item) {
        this.selected = item;

        notifyDataSetChanged();
    }

    public DictRecyclerViewHolder createDictHolder(ViewGroup parent, int viewType) {
        return new DictRecyclerViewHolder(context, inflater.inflate(R.layout.gird_item_popup, parent,
                false), viewHolder);
    }

    public void bindDictHolder(DictRecyclerViewHolder holder, int position) {
        holder.bindTextAndSelect(items.get(position), selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
