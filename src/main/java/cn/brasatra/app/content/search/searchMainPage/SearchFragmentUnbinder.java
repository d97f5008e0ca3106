/*
 * Connects SearchFragment's fields to views in its layout and routes clicks on the title bar and
 * the clear icon to onClickedView through debounced listeners. The constructor performs every
 * lookup, and each lookup is required, so a missing view fails at bind time. unbind sets the
 * fields to null and detaches both click listeners, which is why the fragment's focus callbacks
 * check layoutHistoryRecord for null. unbind may run once.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SearchTopTitleBarView;
import cn.brasatra.app.ui.widget.SearchWidget;

public class SearchFragmentUnbinder<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the title bar's click listener.
   */
  private View titleBarSource;

  private View clearActionSource;

  public SearchFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title bar is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.top_bar_title, "field 'topTitleBarView' and method 'onClickedView'");
    target.topTitleBarView = finder.castView(view, R.id.top_bar_title, "field 'topTitleBarView'", SearchTopTitleBarView.class);
    titleBarSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step; a failure names the field.
    target.scrollRootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'scrollRootView'", LinearLayout.class);
    target.searchWidget = finder.findRequiredViewAsType(source, R.id.widget_search, "field 'searchWidget'", SearchWidget.class);
    target.recyclerSearchHistoryList = finder.findRequiredViewAsType(source, R.id.recycler_search_history_list, "field 'recyclerSearchHistoryList'", RecyclerView.class);
    target.layoutHistoryRecord = finder.findRequiredViewAsType(source, R.id.layout_history_record, "field 'layoutHistoryRecord'", LinearLayout.class);
    target.recyclerKeyWords = finder.findRequiredViewAsType(source, R.id.recycler_key_words, "field 'recyclerKeyWords'", RecyclerView.class);
    // The clear icon has no field, so the view is held only in clearActionSource so its listener
    // can be removed.
    view = finder.findRequiredView(source, R.id.img_clear_action, "method 'onClickedView'");
    clearActionSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBarView = null;
    target.scrollRootView = null;
    target.searchWidget = null;
    target.recyclerSearchHistoryList = null;
    // After this, the fragment's focus callbacks see null and return early.
    target.layoutHistoryRecord = null;
    target.recyclerKeyWords = null;

    titleBarSource.setOnClickListener(null);
    titleBarSource = null;
    clearActionSource.setOnClickListener(null);
    clearActionSource = null;

    this.target = null;
  }
}
