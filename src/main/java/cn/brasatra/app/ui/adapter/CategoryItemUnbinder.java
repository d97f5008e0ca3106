/*
 * Attaches the category view of a preference category row to its holder as a SingleItemView, and
 * sends clicks on it to the holder's no-argument onClick. The view is also stored privately so
 * unbind() can detach the listener. unbind() can run only once.
 */
package cn.brasatra.app.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SingleItemView;

/**
 * Binds the @BindView fields and the click handlers of PreferenceCategoryAdapter.PreferenceItemRecyclerViewHolder;
 * unbind() clears them.
 */
public class CategoryItemUnbinder<T extends PreferenceCategoryAdapter.PreferenceItemRecyclerViewHolder> implements Unbinder {
  protected T target;

  private View itemCategoryView;

  public CategoryItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.item_category, "field 'singleItemView' and method 'onClick'");
    // castView fails if the view found at item_category is not a SingleItemView.
    target.singleItemView = finder.castView(view, R.id.item_category, "field 'singleItemView'", SingleItemView.class);
    itemCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleItemView = null;

    // The listener is removed through the stored view, because the holder's field has already been
    // set to null above.
    itemCategoryView.setOnClickListener(null);
    itemCategoryView = null;

    this.target = null;
  }
}
