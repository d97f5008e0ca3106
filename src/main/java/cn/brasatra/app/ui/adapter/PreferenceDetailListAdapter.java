/*
 * Turns a list of preference details into one flat list of rows: a title row for each detail,
 * followed by a row holding that detail's answers when it has any. Row types drive
 * onCreateViewHolder, which builds either a TitleViewHolder or a
 * PreferenceDetailRecyclerViewHolder. The answers holder nests its own RecyclerView as a
 * four-column grid backed by PreferenceAnswerListAdapter. The outer listener is passed down to the
 * nested adapter, so answer taps reach the same listener as the rest of the list.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.model.preference.MyPreferenceDetailAnswer;
import cn.brasatra.app.model.preference.PreferenceDetail;
import cn.brasatra.app.ui.bean.ListItem;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.ui.viewholder.TitleViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

import java.util.ArrayList;

public class PreferenceDetailListAdapter extends BaseRecyclerAdapter {

    /**
     * buildItems stores these values in ListItem.type, and getItemViewType returns them as
     * RecyclerView view types.
     */
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_ANSWERS = 2;

    private ArrayList<ListItem> items = new ArrayList<>();

    public PreferenceDetailListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void setDetails(ArrayList<PreferenceDetail> details) {
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(buildItems(details));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any type other than the two below. buildItems only produces
        // those two, so the switch always matches.
        BaseViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                holder = new TitleViewHolder(context, inflater.inflate(R.layout.list_item_only_title, parent, false), viewHolder);
                break;
            case VIEW_TYPE_ANSWERS:
                holder = new PreferenceDetailRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_preference_item, parent, false), viewHolder);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = items.get(position);
        // The title row shows listItem.data.toString(), so a detail with a null title throws
        // NullPointerException here.
        if (listItem.type == VIEW_TYPE_TITLE && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setTitle(listItem.data.toString());
        } else if (listItem.type == VIEW_TYPE_ANSWERS) {
            // The unchecked cast relies on buildItems having stored the detail's answer list in
            // data.
            if (holder instanceof PreferenceDetailRecyclerViewHolder) {
                ((PreferenceDetailRecyclerViewHolder) holder).bindAnswers((ArrayList<MyPreferenceDetailAnswer>) listItem.data);
            }
        }
    }

    /**
     * Example: detail A with three answers and detail B with none become [title A, answers A,
     * title B], which is three rows. A null or empty input yields an empty list, so
     * setDetails(null) just clears the adapter.
     */
    private ArrayList<ListItem> buildItems(ArrayList<PreferenceDetail> details) {
        ArrayList<ListItem> listItems = new ArrayList<>();
        if (details != null && details.size() > 0) {
            PreferenceDetail preferenceDetail;
            ListItem listItem;
            for (int i = 0, size = details.size(); i < size; i++) {
                preferenceDetail = details.get(i);

                listItem = new ListItem();
                listItem.type = VIEW_TYPE_TITLE;
                listItem.data = preferenceDetail.title;
                listItems.add(listItem);

                if (preferenceDetail.answer != null && preferenceDetail.answer.size() > 0) {
                    listItem = new ListItem();
                    listItem.type = VIEW_TYPE_ANSWERS;
                    listItem.data = preferenceDetail.answer;
                    listItems.add(listItem);
                }
            }
        }
        return listItems;
    }

    public static class PreferenceDetailRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.recycler)
        RecyclerView recyclerView;

        public PreferenceDetailRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindAnswers(ArrayList<MyPreferenceDetailAnswer> answers) {
            // A new layout manager and adapter are built on every bind, so a recycled row drops
            // any answer selections toggled in its previous nested list. With four spans, six
            // answers lay out as a row of four and a row of two.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            PreferenceAnswerListAdapter preferenceAnswerListAdapter = new PreferenceAnswerListAdapter(context, listener);
            recyclerView.setAdapter(preferenceAnswerListAdapter);
            preferenceAnswerListAdapter.setAnswers(answers);
        }

        @Override
        public void bindData(Object data) {
            bindAnswers((ArrayList<MyPreferenceDetailAnswer>) data);
        }
    }
}
