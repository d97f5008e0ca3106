/*
 * Pages through matched recipes, building one RecipeRecyclerViewHolder per page as the pager asks
 * for it. setDetails and getDetail pass through to the items kept by BasePagerAdapter.
 * instantiateItem inflates a recipe card, binds the recipe at that position, and adds the card to
 * the container.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BasePagerAdapter;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.ui.viewholder.RecipeRecyclerViewHolder;

import java.util.ArrayList;

/**
 * 食谱搭配分页适配器：每页一个食谱卡片
 */
public class RecipeMatchPagerAdapter extends BasePagerAdapter<RecipeDetail> {

    public RecipeMatchPagerAdapter(Context context, RecipeRecyclerViewHolder.RecipeListener listener) {
        super(context, listener);
    }

    public void setDetails(ArrayList<RecipeDetail> details) {
        setItems(details);
    }

    public RecipeDetail getDetail(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.list_item_recipe, null);
        // A new holder is created for every page instantiated; no page view is reused here.
        RecipeRecyclerViewHolder holder = new RecipeRecyclerViewHolder(context, view, viewHolder);
        // 第一页绑定时同步标题
        holder.bindDetailAndNotify(items.get(position), position == 0);
        // PagerAdapter expects instantiateItem to add the page to container. Returning the view
        // makes the view itself the key for that page.
        container.addView(view);
        return view;
    }
}
