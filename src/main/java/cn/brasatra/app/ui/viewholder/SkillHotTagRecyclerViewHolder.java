/*
 * Shows a grid of hot tag strings in a list row. The adapter is created once in the constructor
 * with the holder's listener, and each bind replaces its data with the given list.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.tip.adapter.SkillHotTagAdapter;
import cn.brasatra.app.ui.view.FixedGridView;

import java.util.ArrayList;

public class SkillHotTagRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.grid_hot_tags)
    FixedGridView mGridView;

    SkillHotTagAdapter adapter;

    @Override
    public void bindData(Object o) {
        // Unchecked cast: the bound item must be a list of strings.
        setTags((ArrayList<String>) o);
    }

    public SkillHotTagRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
        adapter = new SkillHotTagAdapter(context, listener);
        mGridView.setAdapter(adapter);
    }


    public void setTags(ArrayList<String> hotTags) {
        adapter.setData(hotTags);
    }
}
