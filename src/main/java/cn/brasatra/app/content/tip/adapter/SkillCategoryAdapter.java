/*
 * Pager adapter with one page per VideoCategory: each page is inflated fresh from
 * list_item_skill_category and bound by a VideoCategoryRecyclerViewHolder given the base adapter's
 * viewHolder.
 */
package cn.brasatra.app.content.tip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BasePagerAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.ui.viewholder.VideoCategoryRecyclerViewHolder;

import java.util.ArrayList;

/**
 * 技巧分类卡片分页
 */
public class SkillCategoryAdapter extends BasePagerAdapter<VideoCategory> {

    public SkillCategoryAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void setData(ArrayList<VideoCategory> categories) {
        setItems(categories);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied; the
        // view takes default parameters when added to the container.
        View view = View.inflate(context, R.layout.list_item_skill_category, null);
        new VideoCategoryRecyclerViewHolder(context, view, viewHolder).bindCategory(items.get(position));
        container.addView(view);
        // The page view itself is returned as the page key.
        return view;
    }
}
