/*
 * Lists TagCategory rows in a RecyclerView, each one a title above a grid of tags. createHolder
 * inflates list_item_tag_category, and onBindViewHolder casts the holder and calls bindHolder.
 * bindHolder reads the category at that position from the inherited items list and passes it to
 * the holder.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.content.search.model.TagCategory;
import cn.brasatra.app.ui.view.FixedGridView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public class TagListAdapter extends BaseListRecyclerAdapter {

    public TagListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Casting is possible because createHolder is the only source of holders for this adapter.
        bindHolder((TagRecyclerViewHolder) viewHolder, position);
    }

    public TagRecyclerViewHolder createHolder(ViewGroup parent, int viewType){
        return new TagRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_tag_category, parent, false),
                viewHolder);
    }

    /**
     * Every element of the inherited items list must be a TagCategory, or the cast throws.
     */
    public void bindHolder(TagRecyclerViewHolder tagHolder, int position) {
        TagCategory category = (TagCategory) items.get(position);
        tagHolder.bindCategory(category);
    }

    public static class TagRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_category_title)
        TextView textCategoryTitle;

        @BindView(R.id.grid_tags)
        FixedGridView gridTags;

        /**
         * Replaced with a new adapter on every bind.
         */
        TagGridAdapter tagAdapter;

        public TagRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            bindCategory((TagCategory) data);
        }

        /**
         * A new TagGridAdapter is built on every bind, so a recycled row never keeps tags from its
         * last category. The holder's listener is passed through, so taps on tags reach the same
         * listener as the list.
         */
        public void bindCategory(TagCategory category) {
            textCategoryTitle.setText(category.base);
            tagAdapter = new TagGridAdapter(context, listener);
            gridTags.setAdapter(tagAdapter);
            tagAdapter.setTags(category.tags);
        }

    }

}
