/*
 * Holds a BaseFMActivity's view binding. The constructor looks up the required empty-data view and
 * assigns it. unbind clears that field and the target, so it can succeed only once.
 */
package cn.brasatra.app.base.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.EmptyDataView;

/**
 * 带有FM的activity的绑定 空页面的view绑定
 */
public class BaseFMActivityUnbinder<T extends BaseFMActivity> implements Unbinder {
  protected T target;

  public BaseFMActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required, so a layout without custom_empty_data makes binding fail instead of
    // leaving the field null.
    target.emptyDataView = finder.findRequiredViewAsType(source, R.id.custom_empty_data, "field 'emptyDataView'", EmptyDataView.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyDataView = null;

    this.target = null;
  }
}
