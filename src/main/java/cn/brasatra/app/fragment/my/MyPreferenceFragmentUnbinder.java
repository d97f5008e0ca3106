/*
 * Binds MyPreferenceFragment's RecyclerView from the layout id recycler when constructed and
 * clears it on unbind. A second unbind throws because target is then null.
 */
package cn.brasatra.app.fragment.my;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class MyPreferenceFragmentUnbinder<T extends MyPreferenceFragment> implements Unbinder {
  protected T target;

  public MyPreferenceFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The id is recycler, not the recycler_list used by the favorites screen, so the two layouts
    // are not interchangeable.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
