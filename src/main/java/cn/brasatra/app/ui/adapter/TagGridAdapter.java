/*
 * Backs a grid of tag cells from its own copy of a string list. getView recycles cells through a
 * DictViewHolder kept in each view's tag, and setTags swaps the whole list and redraws.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.ContextAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.viewholder.DictViewHolder;

import java.util.ArrayList;

/**
 * 标签网格：每格一个可点选的标签
 */
public class TagGridAdapter extends ContextAdapter {

    private ArrayList<String> tags = new ArrayList<>();

    public TagGridAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void setTags(ArrayList<String> tags) {
        // Copying rather than keeping the caller's list means later edits to that list do not
        // reach the grid until setTags runs again.
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its tag when setTags reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DictViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_tag, null);
            holder = new DictViewHolder(context, convertView, viewHolder);
            // The holder is stored under a resource-id key, and the else branch must read the same
            // key or holder comes back null.
            convertView.setTag(R.id.text_item_name, holder);
        } else {
            holder = (DictViewHolder) convertView.getTag(R.id.text_item_name);
        }
        holder.bindText(tags.get(position));
        return convertView;
    }
}
