/*
 * Fills bottomNavView and recyclerView of a RecipeDetailFragment from the given source when
 * constructed. unbind nulls both and its own target, and it may run only once.
 */
package cn.brasatra.app.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.BottomNavView;

/**
 * Binds the @BindView fields of RecipeDetailFragment;
 * unbind() clears them.
 */
public class RecipeDetailUnbinder<T extends RecipeDetailFragment> implements Unbinder {
  protected T target;

  public RecipeDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, so the layout must
    // contain both views.
    target.bottomNavView = finder.findRequiredViewAsType(source, R.id.my_bottom_nav, "field 'bottomNavView'", BottomNavView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomNavView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
