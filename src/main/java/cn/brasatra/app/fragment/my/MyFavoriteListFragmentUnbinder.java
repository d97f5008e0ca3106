/*
 * Binds MyFavoriteListFragment's title bar and RecyclerView from the source view when constructed,
 * and nulls both on unbind. An instance can unbind only once.
 */
package cn.brasatra.app.fragment.my;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class MyFavoriteListFragmentUnbinder<T extends MyFavoriteListFragment> implements Unbinder {
  protected T target;

  public MyFavoriteListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType requires a view with this id and type in the layout; the description
    // string names the field in its error.
    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBarView = null;
    target.recyclerView = null;

    // Clearing target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
