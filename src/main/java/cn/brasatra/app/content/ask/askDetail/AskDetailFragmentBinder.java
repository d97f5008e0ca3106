/*
 * Binds AskDetailFragment's title bar and RecyclerView fields to views found in the given source,
 * and nulls them again in unbind. Each lookup fails at bind time if its id is absent or has the
 * wrong type.
 */
package cn.brasatra.app.content.ask.askDetail;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView2;

public class AskDetailFragmentBinder<T extends AskDetailFragment> implements Unbinder {
  protected T target;

  public AskDetailFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field \'topTitleBarView\'", TopTitleBarView2.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_ask_detail, "field \'recyclerView\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local, so a second unbind throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBarView = null;
    target.recyclerView = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
