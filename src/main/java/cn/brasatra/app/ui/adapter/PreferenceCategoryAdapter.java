/*
 * Lists preference categories, with each row a SingleItemView that shows the category title on the
 * left and its current answer text on the right. setCategories replaces the whole list and
 * updateCategory rewrites one category's answer text; both refresh every row. Row creation and
 * binding go through createItemViewHolder and bindItem. A tap passes the row view, tagged with its
 * category, to the shared listener.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.model.preference.PreferenceCategory;
import cn.brasatra.app.ui.view.SingleItemView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

import java.util.ArrayList;

public class PreferenceCategoryAdapter extends BaseRecyclerAdapter {

    private ArrayList<PreferenceCategory> categories = new ArrayList<>();

    public PreferenceCategoryAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void setCategories(ArrayList<PreferenceCategory> categories) {
        // Replaces the contents; a null argument throws at addAll.
        if (this.categories.size() > 0) {
            this.categories.clear();
        }
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The passed category is changed before it is looked up. It must already be in the list by
     * equals; otherwise indexOf gives -1 and set throws IndexOutOfBoundsException.
     */
    public void updateCategory(PreferenceCategory category, String answerArray) {
        category.answerArray = answerArray;
        int index = categories.indexOf(category);
        categories.set(index, category);
        // This refreshes every row, not only the changed one.
        notifyDataSetChanged();
    }

    public PreferenceItemRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the base adapter's
        // viewHolder field becomes the row's listener.
        return new PreferenceItemRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_preference_category, parent, false), viewHolder);
    }

    public void bindItem(PreferenceItemRecyclerViewHolder itemRecyclerViewHolder, int position) {
        itemRecyclerViewHolder.bindCategory(categories.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PreferenceItemRecyclerViewHolder) holder, position);
    }

    public static class PreferenceItemRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.item_category)
        SingleItemView singleItemView;

        public PreferenceItemRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindCategory(PreferenceCategory category) {
            // The tag lets the click listener recover the category from the view it receives.
            singleItemView.setTag(category);
            singleItemView.setLeftTitleText(category.title);
            singleItemView.setRightTitleText(category.answerArray);
        }

        @OnClick(R.id.item_category)
        public void onClick() {
            // A non-null listener must implement ItemClickListener, or this cast throws
            // ClassCastException.
            if (listener != null) {
                ((ItemClickListener)listener).onClickItem(singleItemView);
            }
        }

        @Override
        public void bindData(Object data) {
            // An argument that is not a PreferenceCategory throws ClassCastException here.
            PreferenceCategory category = (PreferenceCategory) data;
            bindCategory(category);
        }
    }
}
