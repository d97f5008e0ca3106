/*
 * Binds the recipe-match row of the recipe detail list: its ViewPager, card root layout and title
 * text, all looked up as required views. unbind() nulls the three fields and then target, so it
 * can run only once.
 */
package cn.brasatra.app.ui.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

/**
 * Binds the @BindView fields of RecipeDetailAdapter.RecipeMatchRecyclerViewHolder;
 * unbind() clears them.
 */
public class RecipeMatchUnbinder<T extends RecipeDetailAdapter.RecipeMatchRecyclerViewHolder> implements Unbinder {
  protected T target;

  public RecipeMatchUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.cardRootView = finder.findRequiredViewAsType(source, R.id.card_root_view, "field 'cardRootView'", LinearLayout.class);
    // The title is looked up under tv_title, so the layout must carry that exact id.
    target.textTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.cardRootView = null;
    target.textTitle = null;

    this.target = null;
  }
}
