/*
 * Backs the grid of sub tags for one category. It holds its own list of SubTag references and a
 * limited flag, and passes the flag to every tile as the tile is drawn. Tiles reuse recycled views
 * and keep their FondTagRecyclerViewHolder in the view tag, so a holder is created only when a
 * view is first inflated.
 */
package cn.brasatra.app.content.fondtag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.ContextAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.fondtag.FondTagRecyclerViewHolder;
import cn.brasatra.app.content.fondtag.model.SubTag;

import java.util.ArrayList;

public class SubTagGridAdapter extends ContextAdapter {

    private ArrayList<SubTag> tags = new ArrayList<>();

    private boolean limited = false;

    public SubTagGridAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void appendTags(ArrayList<SubTag> subTags) {
        // subTags must be non-null. Only references are added, so selection changes made to these
        // SubTag objects elsewhere show on the next redraw.
        tags.addAll(subTags);
        notifyDataSetChanged();
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /**
     * Clearing before appending makes the list match the new tags exactly, and appendTags sends
     * the single notify.
     */
    public void replaceTags(ArrayList<SubTag> subTags) {
        tags.clear();
        appendTags(subTags);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FondTagRecyclerViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_fond_tag, null);
            holder = new FondTagRecyclerViewHolder(context, convertView, viewHolder);
            convertView.setTag(holder);
        } else {
            holder = (FondTagRecyclerViewHolder) convertView.getTag();
        }

        holder.bindTagWithState((SubTag) getItem(position), limited);

        return convertView;
    }
}
