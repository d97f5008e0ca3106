/*
 * Shows one row per tag category, with a grid of that category's sub tags in each row, and keeps
 * the selection state inside the BaseTag items themselves. selectTag flips a sub tag's selected
 * flag, adjusts the category's tagSelectedCount and redraws every row. Each rebind builds a fresh
 * SubTagGridAdapter, which is marked limited once four or more tags in that category are selected.
 * getSelectedIds reads the same items back out as two id strings. The RecyclerView callbacks only
 * cast and forward to createHolder and bindHolder.
 */
package cn.brasatra.app.content.fondtag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.fondtag.model.BaseTag;
import cn.brasatra.app.content.fondtag.model.SubTag;
import cn.brasatra.app.ui.view.FixedGridView;

public class FondTagListAdapter extends BaseListRecyclerAdapter {

    public FondTagListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    /**
     * Returns the comma-separated category ids and the selected sub tag ids,
     * grouped per category and separated by ';'.
     */
    public String[] getSelectedIds() {
        // Worked example: category "1" has sub tag 11 selected and 12 not, and category "2" has 21
        // and 22 selected; the result is {"1,2", "11;21,22"}. A category with nothing selected
        // still gets its slot, as in ";21", so the groups stay aligned with the ids.
        String[] result = new String[2];
        StringBuilder ids = new StringBuilder();
        StringBuilder tagIds = new StringBuilder();
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            BaseTag baseTag = (BaseTag) items.get(i);
            if (!TextUtils.isEmpty(ids.toString())) {
                ids.append(",");
            }
            ids.append(baseTag.id);

            // Each category's tags list must be non-null, because its size is read without a
            // check.
            int tagSelected = baseTag.tags.size();
            StringBuilder tagBuilder = new StringBuilder();
            for (int j = 0; j < tagSelected; j++) {
                SubTag subTag = baseTag.tags.get(j);
                if (subTag.selected) {
                    if (!TextUtils.isEmpty(tagBuilder.toString())) {
                        tagBuilder.append(",");
                    }
                    tagBuilder.append(subTag.id);
                }
            }
            // The separator follows every group except the last, so n categories always give n-1
            // semicolons.
            if (i != size - 1) {
                tagBuilder.append(";");
            }
            tagIds.append(tagBuilder.toString());
        }
        result[0] = ids.toString();
        result[1] = tagIds.toString();
        return result;
    }

    /**
     * s is a category id, and subTag must be an element of that category's list. SubTag does not
     * override equals, so indexOf matches by identity.
     */
    public void selectTag(String s, SubTag subTag) {
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            BaseTag baseTag = (BaseTag) items.get(i);
            if (TextUtils.equals(s, baseTag.id)) {
                int index = baseTag.tags.indexOf(subTag);
                // The flag is flipped on the shared SubTag object and the count moves with it. The
                // count stays equal to the number of selected tags if it started equal and every
                // toggle comes through here.
                subTag.selected = !subTag.selected;
                if (subTag.selected) {
                    baseTag.tagSelectedCount++;
                } else {
                    baseTag.tagSelectedCount--;
                }
                baseTag.tags.set(index, subTag);
            }
            items.set(i, baseTag);
        }
        // A full refresh is needed because a toggle can move the category across the four-tag
        // limit, and bindTag reads that limit for each grid.
        notifyDataSetChanged();
    }

    public TagRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TagRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_tag_category, parent, false), viewHolder);
    }

    public void bindHolder(TagRecyclerViewHolder holder, int position) {
        holder.bindTag((BaseTag) items.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TagRecyclerViewHolder) holder, position);
    }


    public static class TagRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_category_title)
        TextView textCategoryTitle;
        @BindView(R.id.grid_tags)
        FixedGridView gridTags;

        SubTagGridAdapter subTagAdapter;

        @Override
        public void bindData(Object data) {
            bindTag((BaseTag) data);
        }

        public TagRecyclerViewHolder(Context context, View view, ViewHolderListener listener) {
            super(context, view, listener);
        }

        public void bindTag(BaseTag baseTag) {
            textCategoryTitle.setText(baseTag.base);
            subTagAdapter = new SubTagGridAdapter(context, listener);
            gridTags.setAdapter(subTagAdapter);
            // This is set before replaceTags because replaceTags notifies the grid, and getView
            // reads limited while drawing. For example, 4 selected tags make the grid limited and
            // 3 do not.
            subTagAdapter.setLimited(baseTag.tagSelectedCount >= 4);
            subTagAdapter.replaceTags(baseTag.tags);
        }
    }
}
