/*
 * Shows periodicals as one flat list in which each periodical's header row is followed by rows for
 * its ask details. buildItems turns the periodicals into PageBean entries whose page field holds
 * the row type, and getItemViewType, onCreateViewHolder and onBindViewHolder all key on that
 * field. setData replaces the entries and appendData adds to them, each followed by a full redraw.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskPeriodical;
import cn.brasatra.app.content.home.discover.AskDetailRecyclerViewHolder;
import cn.brasatra.app.ui.bean.PageBean;

import java.util.ArrayList;

public class AskPeriodicalAdapter extends BaseRecyclerAdapter {

    /**
     * These row types are stored in PageBean.page; buildItems produces only these two, so
     * onCreateViewHolder always finds a matching case.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_DETAIL = 2;
    private ArrayList<PageBean> items = new ArrayList<>();

    public AskPeriodicalAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    public void setData(ArrayList<AskPeriodical> magazineList) {
        items.clear();
        appendData(magazineList);
    }

    public void appendData(ArrayList<AskPeriodical> magazineList) {
        items.addAll(buildItems(magazineList));
        // notifyDataSetChanged rebinds every row, including rows already shown before an append.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_DETAIL:
                viewHolder = new AskDetailRecyclerViewHolder(inflater.inflate(R.layout.list_item_tip_ask_detail, parent, false), this.viewHolder);
                break;
            case TYPE_GROUP:
                viewHolder = new AskPeriodicalGroupRecyclerViewHolder(context, inflater.inflate(R.layout.group_item_ask_periodical, parent, false), this.viewHolder);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageBean item = items.get(position);
        // Binding checks both the entry's type and the holder's class, so a mismatched pair is
        // left unbound. Only the entry at position 0 gets first=true, which hides its divider.
        if (item.page == TYPE_DETAIL && holder instanceof AskDetailRecyclerViewHolder) {
            ((AskDetailRecyclerViewHolder) holder).bind((AskDetail) item.data);
        } else if (item.page == TYPE_GROUP && holder instanceof AskPeriodicalGroupRecyclerViewHolder) {
            ((AskPeriodicalGroupRecyclerViewHolder) holder).bindPeriodicalWithDivider((AskPeriodical) item.data, position == 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).page;
    }

    // Flattens each periodical into a group row followed by its detail rows
    private ArrayList<PageBean> buildItems(ArrayList<AskPeriodical> magazineList) {
        // For periodical A with two details and periodical B with one, the result is [A, detail,
        // detail, B, detail], and only A, at position 0, hides its divider.
        ArrayList<PageBean> allItems = new ArrayList<>();
        // Null or empty input yields an empty list, so setData(null) just clears the adapter.
        if (magazineList != null && magazineList.size() > 0) {
            int size = magazineList.size();
            for (int i = 0; i < size; i++) {
                AskPeriodical data = magazineList.get(i);

                PageBean group = new PageBean<>();
                group.page = TYPE_GROUP;
                group.data = data;
                allItems.add(group);

                // Each periodical's list must be non-null; an empty list yields a header with no
                // detail rows.
                int dataListSize = data.list.size();
                for (int j = 0; j < dataListSize; j++) {
                    PageBean pageBean = new PageBean<>();
                    pageBean.page = TYPE_DETAIL;
                    pageBean.data = data.list.get(j);
                    allItems.add(pageBean);
                }
            }
        }
        return allItems;
    }
}
