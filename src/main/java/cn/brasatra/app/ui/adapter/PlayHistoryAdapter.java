/*
 * Backs a list of recent play-history entries. setData replaces the entries held and asks for a
 * redraw. getView inflates a new row or reuses one, then binds one PlayHistoryDetail to it. Each
 * row keeps its LatePlayHistoryViewHolder as a tag under root_view, so a reused row is rebound
 * without inflating again.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.ContextAdapter;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.model.playhistory.PlayHistoryDetail;
import cn.brasatra.app.ui.viewholder.LatePlayHistoryViewHolder;

import java.util.ArrayList;

/**
 * 最近播放记录横向列表适配器
 */
public class PlayHistoryAdapter extends ContextAdapter {

    private ArrayList<PlayHistoryDetail> items = new ArrayList<>();

    public PlayHistoryAdapter(Context context, SkipListener listener) {
        super(context, listener);
    }

    public void setData(ArrayList<PlayHistoryDetail> list) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not show until setData runs again. A null list throws at addAll.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an entry when setData reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LatePlayHistoryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_late_play_history, null);
            holder = new LatePlayHistoryViewHolder(context, convertView, viewHolder);
            convertView.setTag(R.id.root_view, holder);
        } else {
            // A reused row must have been created by this adapter, or the tag is missing and the
            // cast or the later bindDetail call fails.
            holder = (LatePlayHistoryViewHolder) convertView.getTag(R.id.root_view);
        }
        holder.bindDetail(items.get(position));
        return convertView;
    }
}
